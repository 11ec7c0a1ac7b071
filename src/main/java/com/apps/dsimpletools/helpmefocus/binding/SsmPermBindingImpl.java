/*
 * Binds a layout whose only bound view is a text showing a formatted rule, built from the default
 * super-strict-mode deactivation time in viewModel.getSettings(). The settings object is observed
 * under local id 0, so a whole-object change, a change to that one property, or setViewModel each
 * mark the binding dirty. executeBindings then reformats the string and sets the text whenever any
 * bit is set.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.BR;
import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel;

public class SsmPermBindingImpl extends SsmPermBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // The header, details block and button have ids but no binding expressions, so they fill
        // slots 2 to 4; slot 1 is the bound rule text and slot 0 the root.
        VIEW_ID_MAP.put(R.id.header, 2);
        VIEW_ID_MAP.put(R.id.ssm_details, 3);
        VIEW_ID_MAP.put(R.id.perm_button, 4);
    }

    // views
    private final ConstraintLayout mRootView;
    private final TextView mRuleText;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public SsmPermBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
    }

    private SsmPermBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the GeneralSettings observable registered as id 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (Button) bindings[4]
            , (LinearLayout) bindings[3]
            );
        // initialize components
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mRuleText = (TextView) bindings[1];
        this.mRuleText .setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls within the 0xf mask, so the constructor's call formats the text on the
                // first pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRule((GeneralSettings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRule(GeneralSettings Rule
            , int fieldId) {
        // fieldId 0 means the whole settings object changed and sets 0x1; a change to only the
        // default deactivation time sets 0x4. Any other property returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.superStrictModeDefaultDeActivationTime) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read getSettings, moving the registration to the new
            // view model's settings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String StringFormatViewModelRuleSsmTimeDefaultVoid = null;
        int ssmTimeDefault = 0;
        ProfileViewModel viewModel = this.viewModel;
        GeneralSettings Rule = null;

        // The 0xf mask covers all four bits, so any change reformats the whole string.
        if ((dirtyFlags & 0xfL) != 0) {



                    // read (viewModel.Rule)
                    Rule = (((viewModel) != (null)) ? (viewModel.getSettings()) : (null));
                    // Registering id 0 switches observation to the current settings; with no view
                    // model or no settings, the old registration is simply dropped.
                    updateRegistration(0, Rule);


                        // read (viewModel.Rule?.ssmTimeDefault)
                        ssmTimeDefault = ((Rule) != (null) ? (Rule.getSuperStrictModeDefaultDeActivationTime()) : (0));


                    // read mRuleText.getResources().getString(R.string.ssm_confirm_rule_2, (viewModel.Rule?.ssmTimeDefault))
                    StringFormatViewModelRuleSsmTimeDefaultVoid = mRuleText.getResources().getString(R.string.ssm_confirm_rule_2,ssmTimeDefault);
        }
        // This uses the same mask as the block above, so the text is set on exactly the passes
        // that computed it.
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mRuleText, StringFormatViewModelRuleSsmTimeDefaultVoid);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.Rule
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.Rule?.ssmTimeDefault
        flag 3 (0x8L): null
    flag mapping end*/
}

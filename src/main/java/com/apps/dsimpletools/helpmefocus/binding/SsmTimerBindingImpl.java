/*
 * Binds the countdown text of a timer layout to the ObservableField returned by the view model's
 * getDialogText. setViewModel and changes to that field each set a dirty bit, and executeBindings
 * re-reads the field and sets the text.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.BR;
import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel;

public class SsmTimerBindingImpl extends SsmTimerBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // The description text has an id but no expression, so it gets slot 2; the countdown view
        // is slot 1 and the root is slot 0.
        VIEW_ID_MAP.put(R.id.ssm_timer_countdown_desc, 2);
    }

    // views
    private final ConstraintLayout mRootView;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public SsmTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
    }

    private SsmTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is the description and bindings[1] the countdown, matching the base
        // constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // initialize components
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.countdownText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls within the 0x7 mask, so the first pass sets the text, possibly to
                // null.
                mDirtyFlags = 0x4L;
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
                // Only local id 0, the dialog text field, is ever registered, so this cast matches
                // what executeBindings registers.
                return onChangeCountdownText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountdownText(androidx.databinding.ObservableField<java.lang.String> CountdownText
            , int fieldId) {
        // Only fieldId 0, the whole-value notification ObservableField sends from set, marks bit
        // 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch the new view model's field and move the
            // registration to it.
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
        java.lang.String countdownTextH = null;
        androidx.databinding.ObservableField<java.lang.String> countdownText = null;
        ProfileViewModel viewModel = this.viewModel;

        // Any of the three bits re-reads the field; there is no finer split because only one view
        // is bound.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel::getCountdownText
                    countdownText = (((viewModel) != (null)) ? (viewModel.getDialogText()) : (null));
                    // With no view model this registers null, which drops observation of the
                    // previous field.
                    updateRegistration(0, countdownText);


                        // read viewModel::getCountdownText.get()
                        countdownTextH = (((countdownText) != (null)) ? (countdownText.get()) : (null));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A value set on the field reaches the view only on the next pass, because the set
            // itself only marks 0x1 and requests a rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countdownText, countdownTextH);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel::getCountdownText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

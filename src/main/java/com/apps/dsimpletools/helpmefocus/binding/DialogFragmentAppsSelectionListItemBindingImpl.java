/*
 * Binds one app row to an InstalledApplication and a Long value. Each setter stores its variable,
 * sets a dirty bit and requests a rebind. executeBindings takes and clears the bits under the
 * lock, then updates only the views that depend on the bits that were set. A tap on the row
 * arrives through ClickCallback in _internalCallbackOnClick, which flips the checkbox. The inverse
 * listener then copies the checkbox state into the model, so the model changes only through the
 * checkbox.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.model.InstalledApplication;
import com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.EditProfileBindingAdapters;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileBindingAdaptersKt;

/**
 * Binds one app row. A tap on the row toggles the checkbox, and checkbox changes are written back
 * to viewModel.selected.
 */
public class DialogFragmentAppsSelectionListItemBindingImpl extends DialogFragmentAppsSelectionListItemBinding implements 
    ClickCallback.Listener{

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id; all 5 slots come from tagged views.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mRootView;
    // variables
        private final View.OnClickListener clickListener;
    /**
     * Inverse binding that pushes the checkbox state into viewModel.setSelected. It is ignored
     * while viewModel is null.
     */
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Read when the listener fires, so it holds the state that setChecked or the user just
            // set.
            boolean callbackArg_0 = checkBox.isChecked();
            // The field is read when the listener fires, so the state goes into the current view
            // model, not the one present when the listener was attached.
            InstalledApplication viewModel = DialogFragmentAppsSelectionListItemBindingImpl.this.viewModel;

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.setSelected(((boolean) (callbackArg_0)));
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * mapBindings fills 5 slots: 0 root, 1 icon, 2 label, 3 checkbox and 4 progress bar. These
     * match the casts in the private constructor.
     */
    public DialogFragmentAppsSelectionListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFragmentAppsSelectionListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero watched observables. Changes inside an InstalledApplication show only after
        // setViewModel or setValue is called again.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            );
        // The tags were needed only to locate the views. They are cleared once the fields hold the
        // views.
        this.icon.setTag(null);
        this.label.setTag(null);
        this.checkBox.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.progressBar.setTag(null);

        // Attaches this binding to the root view so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        clickListener = new ClickCallback(this, 1);
        // The first pass, driven by bit 0x4, binds every view and attaches both listeners.
        invalidateAll();
    }




    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the full-rebind bit set at construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void setViewModel(InstalledApplication ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 refreshes the icon, label, checked state and progress bar. Bit 0x1 from
            // setValue refreshes only the progress bar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setValue(Long Value) {
        this.value = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int arg0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        InstalledApplication viewModel = this.viewModel;
        // checkBox::isChecked
        boolean checkBoxIsChecked = false;

        // Sets the checkbox to the opposite of viewModel.selected. setChecked fires
        // checkedListener when the state changes, and that listener writes the new state into the
        // model.
        if (this.checkBox != null && viewModel != null) {


            // Example: if selected is true, the checkbox becomes unchecked. checkedListener then
            // sets selected to false, so one tap toggles both the view and the model.
            checkBoxIsChecked = (!(viewModel.isSelected()));


            // checkBox.checked = !viewModel.selected
            this.checkBox.setChecked(checkBoxIsChecked);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A setter that runs during this pass sets its bit in the cleared field and triggers
            // another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long value = this.value;
        long appUsageTime = 0;
        InstalledApplication viewModel = this.viewModel;
        java.lang.String viewModelAppName = null;
        boolean viewModelSelected = false;
        // The default of 0 is what the progress bar receives when value is null.
        long value_0 = 0;
        java.lang.String viewModelPackageId = null;

        // The progress bar depends on both variables. A null value unboxes to 0 through safeUnbox,
        // and a null view model gives a usage time of 0.
        if ((dirtyFlags & 0x7L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(value)
                value_0 = ViewDataBinding.safeUnbox(value);

                if (viewModel != null) {
                    // read viewModel.appUsageTime
                    appUsageTime = viewModel.getAppUsageTime();
                }
                else {
                    appUsageTime = 0;
                }
            // Icon, name and checked state are read only on a viewModel change or a full rebind. A
            // null view model leaves them null or false.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {

                    // read viewModel.selected
                    viewModelSelected = viewModel.isSelected();
                    // read viewModel.packageId
                    viewModelPackageId = viewModel.getPackageId();
                    // read viewModel.appName
                    viewModelAppName = viewModel.getAppName();
            }


        }
        if ((0x6L & dirtyFlags) != 0) {
                    // loadAppIcon gets a null package id when there is no view model.
                    ProfileBindingAdaptersKt.loadAppIcon(this.icon, viewModelPackageId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelAppName);
            // On the first pass this runs before the listeners are attached, so it does not fire
            // checkedListener. On later passes the listener fires only if the state changes, and
            // then it writes the model's own selected value back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelSelected);
        }
        // Listeners are set only on a full rebind. Both read viewModel when they fire, so later
        // swaps need no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {
            // Null is passed as the plain change listener, so only checkedListener reacts to
            // checkbox changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (null), checkedListener);
            // The listener is on the whole row, so a tap anywhere on it reaches
            // _internalCallbackOnClick with id 1.
            this.mRootView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                    // Runs whenever any bit is set and receives 0 for whichever input is missing.
                    // Example: no view model and a value of 120 give 0 and 120.
                    EditProfileBindingAdapters.setProgressPercent(this.progressBar, appUsageTime, value_0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): value
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

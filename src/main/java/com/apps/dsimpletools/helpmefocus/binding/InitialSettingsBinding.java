/*
 * Connects the initial-settings grant and skip buttons to an InitialScreenClickListener.
 * setViewModel stores the listener and sets bit 0x1. executeBindings then points two cached stubs,
 * GrantClickListener and SkipClickListener, at it and installs them on the buttons. Each stub is
 * created on the first bind with a non-null view model and reused afterwards. A null view model
 * clears both buttons' listeners, and the presenter never affects any view.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.ui.initialScreen.InitialScreenClickListener;
import com.apps.dsimpletools.helpmefocus.ui.initialScreen.InitialScreenViewModel;

public class InitialSettingsBinding extends FragmentInitialSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds= new SparseIntArray();
        // Views with no expressions; mapBindings stores them at indexes 3 to 8, after the root at
        // 0, grantButton at 1 and skipButton at 2.
        sViewsWithIds.put(R.id.initial_settings_header, 3);
        sViewsWithIds.put(R.id.grant_permission_label, 4);
        sViewsWithIds.put(R.id.grant_permission_step_1, 5);
        sViewsWithIds.put(R.id.grant_permission_step_2, 6);
        sViewsWithIds.put(R.id.grant_permission_step_3, 7);
        sViewsWithIds.put(R.id.initial_settings_how_to_image, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private InitialSettingsBinding.GrantClickListener mViewModelCloseAndOpenSettingsActivityAndroidViewViewOnClickListener;
    @Nullable
    private InitialSettingsBinding.SkipClickListener mViewModelSkipAndCloseAndroidViewViewOnClickListener;

    public InitialSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the three bound views plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InitialSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 watched observables, so onFieldChange never gets events. The casts must follow the
        // base constructor's order: grant button, label, three steps, header, image, skip button.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (ImageView) bindings[8]
            , (Button) bindings[2]
            );
        this.grantButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skipButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit. Mask 0x5 contains it, so the first pass already sets both
                // listeners, and they are null if no view model has been set yet.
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
    public void setViewModel(@Nullable InitialScreenClickListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks the view model dirty so the next pass re-points both stubs or clears the
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Sets no dirty bit, so calling it never changes the views.
     */
    @Override
    public void setPresenter(@Nullable InitialScreenViewModel Presenter) {
        this.presenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both buttons get stubs aimed at the same view model even if setViewModel
        // runs during the pass.
        com.apps.dsimpletools.helpmefocus.ui.initialScreen.InitialScreenClickListener viewModel = this.viewModel;
        android.view.View.OnClickListener viewModelCloseAndOpenSettingsActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelSkipAndCloseAndroidViewViewOnClickListener = null;

        // 0x5 is viewModel (0x1) plus full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                // When viewModel is null both locals stay null, so the buttons below lose their
                // listeners.
                if (viewModel != null) {
                    // reuse the cached grant listener, creating it on first bind
                    InitialSettingsBinding.GrantClickListener viewModelCloseAndOpenSettingsActivityAndroidViewViewOnClickListenerSet = mViewModelCloseAndOpenSettingsActivityAndroidViewViewOnClickListener;
                    if (viewModelCloseAndOpenSettingsActivityAndroidViewViewOnClickListenerSet == null) {
                        viewModelCloseAndOpenSettingsActivityAndroidViewViewOnClickListenerSet = new InitialSettingsBinding.GrantClickListener();
                        mViewModelCloseAndOpenSettingsActivityAndroidViewViewOnClickListener = viewModelCloseAndOpenSettingsActivityAndroidViewViewOnClickListenerSet;
                    }
                    // passThroughForwardArgs re-points the cached stub and returns it, so a later
                    // view model reuses the same object instead of allocating a new one.
                    viewModelCloseAndOpenSettingsActivityAndroidViewViewOnClickListener = viewModelCloseAndOpenSettingsActivityAndroidViewViewOnClickListenerSet.passThroughForwardArgs(viewModel);

                    // reuse the cached skip listener, creating it on first bind
                    InitialSettingsBinding.SkipClickListener viewModelSkipAndCloseAndroidViewViewOnClickListenerSet = mViewModelSkipAndCloseAndroidViewViewOnClickListener;
                    if (viewModelSkipAndCloseAndroidViewViewOnClickListenerSet == null) {
                        viewModelSkipAndCloseAndroidViewViewOnClickListenerSet = new InitialSettingsBinding.SkipClickListener();
                        mViewModelSkipAndCloseAndroidViewViewOnClickListener = viewModelSkipAndCloseAndroidViewViewOnClickListenerSet;
                    }
                    viewModelSkipAndCloseAndroidViewViewOnClickListener = viewModelSkipAndCloseAndroidViewViewOnClickListenerSet.passThroughForwardArgs(viewModel);
                }
        }
        // Same 0x5 mask as above; the listeners are set only on passes where the view model may
        // have changed.
        if ((dirtyFlags & 0x5L) != 0) {

            this.grantButton.setOnClickListener(viewModelCloseAndOpenSettingsActivityAndroidViewViewOnClickListener);
            this.skipButton.setOnClickListener(viewModelSkipAndCloseAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class GrantClickListener implements android.view.View.OnClickListener{
        /**
         * Click target, replaced on every bind, so an installed stub always forwards to the view
         * model bound last.
         */
        private InitialScreenClickListener value;
        public GrantClickListener passThroughForwardArgs(InitialScreenClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller clear the button's listener instead
            // of installing a stub that has no target.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // A stub reaches a button only after receiving a non-null value, so value is set
                // when this runs.
                this.value.onGrantClicked(arg0);
        }
    }
    public static class SkipClickListener implements android.view.View.OnClickListener{
        /**
         * Shares the same life cycle as the grant stub's value: set on each bind with a non-null
         * view model.
         */
        private InitialScreenClickListener value;
        public SkipClickListener passThroughForwardArgs(InitialScreenClickListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // The skip button is routed to onCloseClicked.
                this.value.onCloseClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
    flag mapping end*/
}

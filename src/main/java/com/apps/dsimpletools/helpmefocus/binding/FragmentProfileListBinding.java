/*
 * Binds the profile list screen to a ProfileViewModel and a ProfileListener. Setters and
 * observable changes raise bits in mDirtyFlags and request a rebind. executeBindings then reads
 * showPausedCard, noProfiles and profiles from the view model, re-registers watchers on them, sets
 * the visibility of two pairs of views and passes the list to setProfiles. It then hands the
 * listener and view model to the superStrictMode include and runs that include's own bindings
 * last. Add and disable clicks both call into whichever view model is current.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.BR;
import com.apps.dsimpletools.helpmefocus.R;

/**
 * Binds the profile list screen. It toggles two pairs of views by the showPausedCard and noProfiles
 * flags, feeds the profile list to the RecyclerView, passes the listener and view model into the
 * super-strict-mode include, and handles the add and disable clicks.
 */
public class FragmentProfileListBinding extends ProfileListBinding implements com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen binding slots. Slot 1, the first CardView, holds the superstrictmode_layout
        // include, whose binding is placed in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"superstrictmode_layout"},
            new int[] {8},
            new int[] {R.layout.superstrictmode_layout});
        // Views reached only by id, in slots 9 to 13. They are passed to the base class but have
        // no expressions bound to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_list_scroll_view, 9);
        sViewsWithIds.put(R.id.app_paused_layout, 10);
        sViewsWithIds.put(R.id.app_pause_state_label, 11);
        sViewsWithIds.put(R.id.banner_container, 12);
        sViewsWithIds.put(R.id.native_banner_ad_container, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * The add button's listener. It is built once in the constructor with source id 1 and
     * installed only on a full rebind, because it never changes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Cached disable-button listener, reused and re-pointed at the latest view model.
     */
    @Nullable
    private DisableClickListener mViewModelOnDisableClickAndroidViewViewOnClickListener;

    public FragmentProfileListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentProfileListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, matching onFieldChange: 0 is superStrictMode, 1 showPausedCard, 2
        // noProfiles and 3 profiles.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.facebook.ads.NativeAdLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.apps.dsimpletools.helpmefocus.binding.ProfileDetailBinding) bindings[8]
            , (android.widget.Button) bindings[3]
            );
        // Tags are cleared once the views are mapped, and setRootTag then records this binding on
        // the root view.
        this.addProfileButton.setTag(null);
        this.upgradedLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.profileList.setTag(null);
        this.disableButton.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first executeBindings has a listener to install.
        mCallback15 = new com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 alone matches every mask in executeBindings, so one full pass rebinds
                // every view.
                mDirtyFlags = 0x40L;
        }
        // The include is invalidated as well, so executeBindingsOn at the end of the next pass
        // redraws it fully.
        superStrictMode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending work for the whole screen.
        if (superStrictMode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setListener(@Nullable com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileListener Listener) {
        // Bit 4 feeds only the 0x50 branch, which passes the listener to the include.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel ViewModel) {
        // Bit 5 is in every view-model mask (0x62, 0x64, 0x68 and 0x60). A new view model
        // therefore re-reads all three observables and rewires both the include and the disable
        // button.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSuperStrictMode((com.apps.dsimpletools.helpmefocus.binding.ProfileDetailBinding) object, fieldId);
            case 1 :
                return onChangeViewModelToggledFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelUpgraded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelProfiles((androidx.databinding.ObservableList<com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots>) object, fieldId);
        }
        return false;
    }
    /**
     * A change reported by the include sets bit 0. No mask in executeBindings tests bit 0, so the
     * resulting pass reaches the include only through executeBindingsOn.
     */
    private boolean onChangeSuperStrictMode(com.apps.dsimpletools.helpmefocus.binding.ProfileDetailBinding SuperStrictMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all counts as a change of showPausedCard; bit 1 re-runs the 0x62 branch.
     */
    private boolean onChangeViewModelToggledFlag(androidx.databinding.ObservableBoolean ViewModelToggledFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 re-runs the 0x64 branch for noProfiles.
     */
    private boolean onChangeViewModelUpgraded(androidx.databinding.ObservableBoolean ViewModelUpgraded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 re-runs the 0x68 branch, which hands the list to setProfiles again.
     */
    private boolean onChangeViewModelProfiles(androidx.databinding.ObservableList<com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots> ViewModelProfiles, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under one lock, so changes made during the pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileListener listener = mListener;
        com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel viewModel = mViewModel;
        // The visibility locals start at 0, which equals View.VISIBLE, but each one is applied
        // only under the same mask that computes it.
        int viewModelUpgradedViewVISIBLEViewGONE = 0;
        int viewModelUpgradedViewGONEViewVISIBLE = 0;
        int viewModelToggledFlagViewVISIBLEViewGONE = 0;
        int viewModelToggledFlagViewGONEViewVISIBLE = 0;
        com.apps.dsimpletools.helpmefocus.binding.FragmentProfileListBinding.DisableClickListener viewModelOnDisableClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableList<com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots> viewModelProfiles = null;

        // 0x6e is bits 1, 2, 3, 5 and 6, which is every reason to read the view model. A
        // listener-only change (0x10) skips this block.
        if ((dirtyFlags & 0x6eL) != 0) {
                if ((dirtyFlags & 0x62L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelToggledFlag = null;
                    if (viewModel != null) {
                        viewModelToggledFlag = viewModel.getShowPausedCard();
                    }
                    // Re-registering, even with null, moves the watch to the current view model's
                    // ObservableBoolean.
                    updateRegistration(1, viewModelToggledFlag);
                    boolean viewModelToggledFlagGet = false;
                    if (viewModelToggledFlag != null) {
                        viewModelToggledFlagGet = viewModelToggledFlag.get();
                    }
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelToggledFlagGet) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // When true, mboundView2 is visible and mboundView1 is gone; when false it is
                    // the reverse. A missing view model or flag reads as false, so mboundView1
                    // shows.
                    viewModelToggledFlagViewVISIBLEViewGONE = ((viewModelToggledFlagGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    viewModelToggledFlagViewGONEViewVISIBLE = ((viewModelToggledFlagGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelUpgraded = null;
                    if (viewModel != null) {
                        viewModelUpgraded = viewModel.getNoProfiles();
                    }
                    updateRegistration(2, viewModelUpgraded);
                    boolean viewModelUpgradedGet = false;
                    if (viewModelUpgraded != null) {
                        viewModelUpgradedGet = viewModelUpgraded.get();
                    }
                    if((dirtyFlags & 0x64L) != 0) {
                        if(viewModelUpgradedGet) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // When noProfiles is true, upgradedLayout is shown and mboundView4 hidden.
                    // When it is false, or the view model or flag is missing, this is reversed.
                    viewModelUpgradedViewGONEViewVISIBLE = ((viewModelUpgradedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    viewModelUpgradedViewVISIBLEViewGONE = ((viewModelUpgradedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The listener is built only for a non-null view model. Otherwise the local stays
                // null and the disable button is left without a listener.
                if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                    viewModelOnDisableClickAndroidViewViewOnClickListener = (((mViewModelOnDisableClickAndroidViewViewOnClickListener == null) ? (mViewModelOnDisableClickAndroidViewViewOnClickListener = new com.apps.dsimpletools.helpmefocus.binding.FragmentProfileListBinding.DisableClickListener()) : mViewModelOnDisableClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        viewModelProfiles = viewModel.getProfiles();
                    }
                    // Registering the list means later changes to it set bit 3 and bring the list
                    // back through setProfiles.
                    updateRegistration(3, viewModelProfiles);
                }
        }
        // Only invalidateAll sets bit 6, so the add listener is installed once per full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            this.addProfileButton.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.upgradedLayout.setVisibility(viewModelUpgradedViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelUpgradedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.mboundView1.setVisibility(viewModelToggledFlagViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewModelToggledFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // A null list is passed on when the view model is missing; how that is shown is
            // decided by setProfiles.
            com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileBindingAdaptersKt.setProfiles(this.profileList, viewModelProfiles);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // 0x50 means the listener changed or a full rebind is running.
            this.superStrictMode.setProfileCallbacks(listener);
        }
        // Runs on a new view model or a full rebind. The include receives the same view model as
        // this screen, and the disable button gets its listener or null.
        if ((dirtyFlags & 0x60L) != 0) {
            this.superStrictMode.setViewModel(viewModel);
            this.disableButton.setOnClickListener(viewModelOnDisableClickAndroidViewViewOnClickListener);
        }
        // Runs after this binding's own views, so the include sees the listener and view model
        // just given to it.
        executeBindingsOn(superStrictMode);
    }
    /**
     * sourceId is ignored, because in this class mCallback15 is installed only on the add button.
     * A click before any view model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onAddProfileClicked();
        }
    }
    /**
     * Forwards disable-button clicks, with the clicked view, to ProfileViewModel.onDisableClick.
     */
    public static class DisableClickListener implements android.view.View.OnClickListener{
        private com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel value;
        public DisableClickListener setValue(com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel value) {
            this.value = value;
            // A null view model gives a null result, so the button is left without a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is set before the listener is installed, and setValue never returns this while
            // value is null.
            this.value.onDisableClick(arg0); 
        }
    }
    // bit 0: superStrictMode, bit 1: viewModel.showPausedCard, bit 2: viewModel.noProfiles,
    // bit 3: viewModel.profiles, bit 4: listener, bit 5: viewModel, bit 6: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

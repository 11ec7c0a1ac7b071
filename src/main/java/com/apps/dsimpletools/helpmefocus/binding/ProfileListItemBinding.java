/*
 * Binds one row of the profile list: the profile's label, enabled switch, active days, app icons
 * and state text, plus an included expanded section. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then snapshots and clears those bits,
 * refreshes only the views whose inputs changed, and finally runs the included binding's own pass.
 * The status map is observed, so a change inside it marks the row dirty without any setter call.
 * Switch toggles and row clicks come back through two callback objects that forward to the current
 * ProfileActionListener.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;

import com.apps.dsimpletools.helpmefocus.BR;

public class ProfileListItemBinding extends ProfileListItemBaseBinding implements com.apps.dsimpletools.helpmefocus.generated.callback.CheckedCallback.Listener, com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding has eleven slots. The included profile_list_item_expanded_layout_stub sits
        // inside the root (slot 0) and fills slot 7, where mapBindings places its binding object
        // rather than a plain view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"profile_list_item_expanded_layout_stub"},
            new int[] {7},
            new int[] {com.apps.dsimpletools.helpmefocus.R.layout.profile_list_item_expanded_layout_stub});
        // These views have ids but no binding expressions; they take slots 8, 9 and 10 so that
        // mapBindings still returns them for the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.apps.dsimpletools.helpmefocus.R.id.barrier, 8);
        sViewsWithIds.put(com.apps.dsimpletools.helpmefocus.R.id.fragment_profile_list_touch_intercept_layout, 9);
        sViewsWithIds.put(com.apps.dsimpletools.helpmefocus.R.id.profile_apps_list_layout, 10);
    }
    /**
     * Both listeners are created once per binding and attached to views only on a full rebind (bit
     * 0x80), so later setter calls never replace them.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener mboundView2androidWidgetCompoundButtonOnCheckedChangeListener;
    private final android.view.View.OnClickListener mItemClickListener;

    public ProfileListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProfileListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives two observable slots: 0 for the status map and 1 for the
        // included layout, matching the cases in onFieldChange. Each cast must match the view type
        // in its slot, or creating the row fails with ClassCastException.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (com.apps.dsimpletools.helpmefocus.binding.ProfileListItemExpandedLayoutStubBinding) bindings[7]
            , (com.apps.dsimpletools.helpmefocus.customviews.InterceptTouchConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.Switch) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the layout tags through which mapBindings found these views.
        this.profileActiveDaysView.setTag(null);
        this.profileAppsIconList.setTag(null);
        this.noAppsText.setTag(null);
        this.enabledSwitch.setTag(null);
        this.labelText.setTag(null);
        this.stateText.setTag(null);
        this.profileListItemLayout.setTag(null);
        setRootTag(root);
        // The source ids 2 and 1 come back to the _internalCallback methods, which ignore them.
        // Both callbacks are created before invalidateAll so that the first binding pass can
        // attach them.
        mboundView2androidWidgetCompoundButtonOnCheckedChangeListener = new com.apps.dsimpletools.helpmefocus.generated.callback.CheckedCallback(this, 2);
        mItemClickListener = new com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every block in executeBindings tests a mask that
                // contains 0x80, so this single bit re-evaluates every view and replaces any
                // narrower bits already pending.
                mDirtyFlags = 0x80L;
        }
        expendedLayoutView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (expendedLayoutView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setPosition(java.lang.Integer Position) {
        // No view depends on the position: no block in executeBindings tests bit 0x20, and
        // _internalCallbackOnClick reads mPosition when a click arrives, so a new value takes
        // effect at the next click.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setExpanded(java.lang.Boolean Expanded) {
        // Bit 0x40 drives only the expanded section's visibility and the row background. A null
        // value unboxes to false and shows the collapsed state.
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isExpanded);
        super.requestRebind();
    }
    @Override
    public void setListener(com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileActionListener Listener) {
        // Under bit 0x8 the listener is handed to the included layout. Both callbacks read
        // mListener when the event arrives, so they use the latest listener.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setProfile(com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots Profile) {
        // Bit 0x4 refreshes the label, switch, active days, app icons and the included layout's
        // profile. It also redoes the state lookup, because the state is keyed by the profile's
        // id.
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }
    @Override
    public void setProfileStatusMap(androidx.databinding.ObservableMap<java.lang.Long, com.apps.dsimpletools.helpmefocus.util.ProfileState> ProfileStatusMap) {
        // updateRegistration moves the observer on local field 0 to the new map, so later changes
        // inside this map reach onFieldChange.
        updateRegistration(0, ProfileStatusMap);
        this.mProfileStatusMap = ProfileStatusMap;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.profileStatusMap);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0 or 1 returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeProfiles((androidx.databinding.ObservableMap<java.lang.Long, com.apps.dsimpletools.helpmefocus.util.ProfileState>) object, fieldId);
            case 1 :
                return onChangeStub((com.apps.dsimpletools.helpmefocus.binding.ProfileListItemExpandedLayoutStubBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfiles(androidx.databinding.ObservableMap<java.lang.Long, com.apps.dsimpletools.helpmefocus.util.ProfileState> Profiles, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Returning true makes ViewDataBinding schedule a rebind,
        // while false for any other id leaves the row untouched.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStub(com.apps.dsimpletools.helpmefocus.binding.ProfileListItemExpandedLayoutStubBinding Stub, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setter called while bindings run sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int profileBooleanVisibilityGoneTrueViewVISIBLEViewGONE = 0;
        int profileApplicationsIsEmptyBooleanVisibilityGoneProfileApplicationsIsEmptyTrueViewVISIBLEViewGONE = 0;
        java.lang.String profileLabel = null;
        com.apps.dsimpletools.helpmefocus.util.ProfileState profilesProfileId = null;
        java.util.List<com.apps.dsimpletools.helpmefocus.model.ProfileApplication> profileApplications = null;
        boolean profileEnabled = false;
        int profileBooleanVisibilityGoneTrueViewVISIBLEViewGONEMboundView0AndroidColorTransparent = 0;
        boolean booleanBoxExpanded = false;
        int profileDaysOfWeek = 0;
        com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots profile = mProfile;
        java.lang.Long profileId = null;
        boolean profileApplicationsIsEmpty = false;
        com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileActionListener viewModel = mListener;
        java.util.Map<java.lang.Long, com.apps.dsimpletools.helpmefocus.util.ProfileState> profiles = mProfileStatusMap;
        com.apps.dsimpletools.helpmefocus.model.Profile profileProfile = null;
        int profileBooleanVisibilityGoneProfileApplicationsIsEmptyTrueViewVISIBLEViewGONE = 0;
        java.lang.Boolean booleanBoxExpanded1 = mExpanded;

        // Mask 0x85 means status map (0x1), profile (0x4) or full rebind (0x80), because the state
        // lookup needs both the profile's id and the map. A null profile or id unboxes to 0, so
        // with a map present the lookup uses key 0L; with no map, the state is null.
        if ((dirtyFlags & 0x85L) != 0) {

                if (profile != null) {
                    // read profile
                    profileProfile = profile.getProfile();
                }

                // Label, enabled and days are read only when the profile changed. After a map-only
                // change they keep their defaults, which never reach the views because those views
                // are written only under the same 0x84 mask.
                if (((dirtyFlags & 0x84L) != 0) && (profileProfile != null)) {
                    // read profile.label
                    profileLabel = profileProfile.getLabel();
                    // read profile.enabled
                    profileEnabled = profileProfile.getEnabled();
                    // read profile.daysOfWeek
                    profileDaysOfWeek = profileProfile.getDaysOfWeek();
                }
                // read profile.id
                profileId = (profileProfile != null) ? profileProfile.getId() : null;
                // read profiles.get(profile.id)
                profilesProfileId = (profiles != null) ? profiles.get(androidx.databinding.ViewDataBinding.safeUnbox(profileId)) : null;

                // With an empty app list, the icon list is GONE and the no-apps text is VISIBLE;
                // otherwise it is the reverse. A null list leaves isEmpty false, so the icon list
                // shows and the no-apps text hides.
                if ((dirtyFlags & 0x84L) != 0) {

                        if (profile != null) {
                            // read profile.applications
                            profileApplications = profile.getApplications();
                        }

                        if (profileApplications != null) {
                            // read profile.applications.isEmpty()
                            profileApplicationsIsEmpty = profileApplications.isEmpty();
                        }
                    if((dirtyFlags & 0x84L) != 0) {
                        if(profileApplicationsIsEmpty) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                        }
                    }

                    // read profileApplications.isEmpty() ? View.GONE : View.VISIBLE
                    profileApplicationsIsEmptyBooleanVisibilityGoneProfileApplicationsIsEmptyTrueViewVISIBLEViewGONE = ((profileApplicationsIsEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read profileApplications.isEmpty() ? View.VISIBLE : View.GONE
                    profileBooleanVisibilityGoneProfileApplicationsIsEmptyTrueViewVISIBLEViewGONE = ((profileApplicationsIsEmpty) ? (View.VISIBLE) : (View.GONE));
                }
        }

        // Mask 0xc0 means expanded (0x40) or full rebind. When expanded, the included section
        // shows and the row is painted with profile_list_item_selection_bg. When collapsed or
        // null, the section is GONE and the background is transparent.
        if ((dirtyFlags & 0xc0L) != 0) {

                // read Expanded
                booleanBoxExpanded = androidx.databinding.ViewDataBinding.safeUnbox(booleanBoxExpanded1);
            if((dirtyFlags & 0xc0L) != 0) {
                if(booleanBoxExpanded) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }

            // read Expanded ? View.VISIBLE : View.GONE
            profileBooleanVisibilityGoneTrueViewVISIBLEViewGONE = ((booleanBoxExpanded) ? (View.VISIBLE) : (View.GONE));

            // read Expanded ? @color/profile_list_item_selection_bg : @android:color/transparent
            profileBooleanVisibilityGoneTrueViewVISIBLEViewGONEMboundView0AndroidColorTransparent = ((booleanBoxExpanded) ? (getColorFromResource(profileListItemLayout, com.apps.dsimpletools.helpmefocus.R.color.profile_list_item_selection_bg)) : (getColorFromResource(profileListItemLayout, android.R.color.transparent)));
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.expendedLayoutView.getRoot().setVisibility(profileBooleanVisibilityGoneTrueViewVISIBLEViewGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.profileListItemLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(profileBooleanVisibilityGoneTrueViewVISIBLEViewGONEMboundView0AndroidColorTransparent));
        }
        if ((dirtyFlags & 0x88L) != 0) {

                this.expendedLayoutView.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x84L) != 0) {

                this.expendedLayoutView.setProfile(profile);

                com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileBindingAdaptersKt.setActiveDays(this.profileActiveDaysView, profileDaysOfWeek);
                this.profileAppsIconList.setVisibility(profileApplicationsIsEmptyBooleanVisibilityGoneProfileApplicationsIsEmptyTrueViewVISIBLEViewGONE);
                com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileBindingAdaptersKt.setProfileApps(this.profileAppsIconList, profileApplications);
                this.noAppsText.setVisibility(profileBooleanVisibilityGoneProfileApplicationsIsEmptyTrueViewVISIBLEViewGONE);
                // On the first pass this runs before the checked listener is attached below, so
                // the initial state is not reported. On later passes, a change in profile.enabled
                // flips the switch and reaches onProfileToggled through the callback.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, profileEnabled);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, profileLabel);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // No InverseBindingListener is passed, so toggling the switch never writes into the
            // profile; the change leaves only through onProfileToggled.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, (android.widget.CompoundButton.OnCheckedChangeListener) (this.mboundView2androidWidgetCompoundButtonOnCheckedChangeListener), (androidx.databinding.InverseBindingListener)null);
            this.profileListItemLayout.setOnClickListener(mItemClickListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileBindingAdaptersKt.setProfileState(this.stateText, profilesProfileId);
        }
        // Runs after the setters above have pushed the profile and listener into the included
        // layout, so both sections update in the same pass.
        executeBindingsOn(expendedLayoutView);
    }

    /**
     * Reads mProfile and mListener at event time. With no listener, nothing is reported; a null
     * profile is passed on as is. sourceId is ignored because only the switch uses this callback.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton buttonView, boolean isChecked) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // profile
        com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots profile = mProfile;
        // viewModel
        com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileActionListener viewModel = mListener;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onProfileToggled(profile, isChecked);
        }
    }
    /**
     * Passes the current mPosition, which may be null, to onProfileClick. The sourceId is
     * ignored because only one view uses this callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // itemCount
        java.lang.Integer itemCount = mPosition;
        // viewModel
        com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileActionListener viewModel = mListener;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onProfileClick(itemCount);
        }
    }
    /* dirty flags:
        0x1L: profileStatusMap
        0x2L: expandedLayoutStub
        0x4L: profile
        0x8L: listener
        0x20L: position
        0x40L: expanded
        0x80L: full rebind
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

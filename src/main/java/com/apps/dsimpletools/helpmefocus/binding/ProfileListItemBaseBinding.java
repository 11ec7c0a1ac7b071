/*
 * Abstract base for the binding of one profile list row. It exposes the row's views, keeps the
 * included expanded-layout binding as a child, and stores five bindable values: position, expanded
 * flag, profile, action listener and a status map. A concrete subclass sets and binds these
 * values, and the getters return whatever the matching setter last stored.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.dsimpletools.helpmefocus.customviews.InterceptTouchConstraintLayout;
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileActionListener;
import com.apps.dsimpletools.helpmefocus.util.ProfileState;

/**
 * Base for one row of the profile list. barrier, fragmentProfileListTouchInterceptLayout and
 * profileAppsListLayout are accepted but not kept as fields.
 */
public abstract class ProfileListItemBaseBinding extends ViewDataBinding {
    /**
     * May be null. When present, it is registered as a contained binding, so its rebind requests
     * pass up to this row.
     */
    @Nullable
    public final ProfileListItemExpandedLayoutStubBinding expendedLayoutView;
    @NonNull
    public final RecyclerView profileActiveDaysView;
    @NonNull
    public final RecyclerView profileAppsIconList;
    @NonNull
    public final TextView noAppsText;
    @NonNull
    public final Switch enabledSwitch;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final ConstraintLayout profileListItemLayout;
    /**
     * Boxed types, so each value is null until its setter runs; code that unboxes mPosition or
     * mExpanded must allow for that.
     */
    protected Integer mPosition;
    protected Boolean mExpanded;
    protected ProfileWithAppsTimeSlots mProfile;
    protected ProfileActionListener mListener;
    /**
     * An observable map from Long keys to ProfileState; being observable lets a subclass watch it
     * for changes.
     */
    protected androidx.databinding.ObservableMap<Long, ProfileState> mProfileStatusMap;

    protected ProfileListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , ProfileListItemExpandedLayoutStubBinding expendedLayoutView
        , InterceptTouchConstraintLayout fragmentProfileListTouchInterceptLayout
        , RecyclerView profileActiveDaysView
        , RecyclerView profileAppsIconList
        , TextView noAppsText
        , FrameLayout profileAppsListLayout
        , Switch enabledSwitch
        , TextView labelText
        , TextView stateText
        , ConstraintLayout profileListItemLayout
    ) {
        // _localFieldCount is the number of observable slots that the subclass reserves for its
        // own registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.expendedLayoutView = expendedLayoutView;
        setContainedBinding(this.expendedLayoutView);
        this.profileActiveDaysView = profileActiveDaysView;
        this.profileAppsIconList = profileAppsIconList;
        this.noAppsText = noAppsText;
        this.enabledSwitch = enabledSwitch;
        this.labelText = labelText;
        this.stateText = stateText;
        this.profileListItemLayout = profileListItemLayout;
    }
    public abstract void setPosition(@Nullable Integer position);
    public abstract void setExpanded(@Nullable Boolean expanded);
    public abstract void setListener(@Nullable ProfileActionListener listener);
    public abstract void setProfile(@Nullable ProfileWithAppsTimeSlots profile);
    public abstract void setProfileStatusMap(@Nullable androidx.databinding.ObservableMap<Long, ProfileState> profileStatusMap);
    @Nullable
    public Boolean isExpanded() {
        // Returns the boxed value, which may be null before setExpanded has run.
        return mExpanded;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Nullable
    public ProfileActionListener getListener() {
        return mListener;
    }

    @Nullable
    public ProfileWithAppsTimeSlots getProfile() {
        return mProfile;
    }

    @Nullable
    public androidx.databinding.ObservableMap<Long, ProfileState> getProfileStatusMap() {
        return mProfileStatusMap;
    }
}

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
import com.apps.dsimpletools.helpmefocus.util.AdminStatus;

/**
 * Base for one row of the profile list. barrier, expandedLayoutStubChild and usageLimitTextLayout
 * are accepted but not kept as fields.
 */
public abstract class ProfileListItemBaseBinding extends ViewDataBinding {
    /**
     * This is the only view field marked Nullable, so check it before use.
     */
    @Nullable
    public final ProfileListItemExpandedLayoutStubBinding expandedLayoutStub;
    @NonNull
    public final RecyclerView appIconsList;
    @NonNull
    public final RecyclerView timeSlotsList;
    @NonNull
    public final TextView usageLimitText;
    @NonNull
    public final Switch enabledSwitch;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ConstraintLayout rootLayout;
    protected Integer mPosition;
    protected Boolean mToggled;
    protected ProfileWithAppsTimeSlots mProfile;
    protected ProfileActionListener mActionListener;
    protected androidx.databinding.ObservableMap<Long, AdminStatus> mStatusMap;

    protected ProfileListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , ProfileListItemExpandedLayoutStubBinding expandedLayoutStub
        , InterceptTouchConstraintLayout expandedLayoutStubChild
        , RecyclerView appIconsList
        , RecyclerView timeSlotsList
        , TextView usageLimitText
        , FrameLayout usageLimitTextLayout
        , Switch enabledSwitch
        , TextView nameText
        , TextView timeText
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandedLayoutStub = expandedLayoutStub;
        // Linked as a child binding so its rebind requests go through this row's binding.
        setContainedBinding(this.expandedLayoutStub);
        this.appIconsList = appIconsList;
        this.timeSlotsList = timeSlotsList;
        this.usageLimitText = usageLimitText;
        this.enabledSwitch = enabledSwitch;
        this.nameText = nameText;
        this.timeText = timeText;
        this.rootLayout = rootLayout;
    }
    public abstract void setPosition(@Nullable Integer position);
    public abstract void setToggled(@Nullable Boolean toggled);
    public abstract void setActionListener(@Nullable ProfileActionListener actionListener);
    public abstract void setProfile(@Nullable ProfileWithAppsTimeSlots profile);
    public abstract void setStatusMap(@Nullable androidx.databinding.ObservableMap<Long, AdminStatus> statusMap);
    @Nullable
    public Boolean getToggled() {
        return mToggled;
    }

}

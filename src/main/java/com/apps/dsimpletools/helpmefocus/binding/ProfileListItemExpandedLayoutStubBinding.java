package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the expanded part of a profile row. ProfileListItemBinding sets its profile and view
 * model, then executes it after its own bindings.
 */
public abstract class ProfileListItemExpandedLayoutStubBinding extends ViewDataBinding {

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final RecyclerView timeFramesList;
    public final TextView usageTimeLimitText;
    protected com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots mProfile;
    protected com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileActionListener mViewModel;

    protected ProfileListItemExpandedLayoutStubBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button firstButton, android.widget.Button secondButton, android.widget.Button thirdButton,
        RecyclerView timeFramesList, android.widget.TextView usageTimeLimitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.timeFramesList = timeFramesList;
        this.usageTimeLimitText = usageTimeLimitText;
    }
    /**
     * Called on each profile change or full rebind of the parent row.
     */
    public abstract void setProfile(com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots Profile);
    public abstract void setViewModel(com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileActionListener viewModel);

}

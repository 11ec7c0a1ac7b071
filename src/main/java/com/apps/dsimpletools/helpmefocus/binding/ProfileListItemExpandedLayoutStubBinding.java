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

    public final Button selectButton;
    public final Button editButton;
    public final Button deleteButton;
    public final RecyclerView profileTimeFrameList;
    public final TextView appIconsList;
    protected com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots mProfile;
    protected com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileActionListener mViewModel;

    protected ProfileListItemExpandedLayoutStubBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button selectButton, android.widget.Button editButton, android.widget.Button deleteButton,
        RecyclerView profileTimeFrameList, android.widget.TextView appIconsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectButton = selectButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.profileTimeFrameList = profileTimeFrameList;
        this.appIconsList = appIconsList;
    }
    /**
     * Called on each profile change or full rebind of the parent row.
     */
    public abstract void setProfile(com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots Profile);
    public abstract void setViewModel(com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileActionListener viewModel);

}

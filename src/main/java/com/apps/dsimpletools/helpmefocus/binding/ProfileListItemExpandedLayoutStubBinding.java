/*
 * Abstract data-binding class for the expanded part of a profile row: delete, copy and edit
 * buttons, a time-frame list and an empty-list text. ProfileListItemBinding includes it and pushes
 * the profile and listener in through setProfile and setViewModel during its own executeBindings.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProfileListItemExpandedLayoutStubBinding extends ViewDataBinding {

    public final Button deleteButton;
    public final Button copyButton;
    public final Button editButton;
    public final RecyclerView profileTimeFrameList;
    public final TextView noTimeFramesText;
    /**
     * These have the same types as the setters' arguments. The parent row calls setProfile under
     * its 0x84 mask and setViewModel under its 0x88 mask.
     */
    protected com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots mProfile;
    protected com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileActionListener mViewModel;

    protected ProfileListItemExpandedLayoutStubBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button deleteButton, android.widget.Button copyButton, android.widget.Button editButton,
        RecyclerView profileTimeFrameList, android.widget.TextView noTimeFramesText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.copyButton = copyButton;
        this.editButton = editButton;
        this.profileTimeFrameList = profileTimeFrameList;
        this.noTimeFramesText = noTimeFramesText;
    }
    public abstract void setProfile(com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots Profile);
    public abstract void setViewModel(com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileActionListener viewModel);

}

/*
 * Declares the view references and included sub-bindings for a profile detail screen, plus the two
 * variables a concrete subclass binds: a ProfileListener and a ProfileViewModel. The constructor
 * stores the views the subclass has looked up and links the three included bindings to this one.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileListener;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ProfileDetailBinding extends ViewDataBinding {
    // views
    public final FancyButton permButton;
    public final androidx.constraintlayout.widget.Group detailsGroup;
    public final android.widget.ImageView headerImage;
    public final FrameLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    /**
     * Held here and assigned by the subclass's versions of the two setters below.
     */
    protected ProfileListener profileCallbacks;
    protected ProfileViewModel viewModel;

    // included layouts
    public final SsmTimerBinding timerInclude;
    public final ProfileSeekBarBinding statusInclude;
    public final LayoutPreconditionViewBinding detailsInclude;

    /**
     * The argument order must match the subclass's casts of the mapped view array; the included
     * bindings arrive as binding objects rather than raw views.
     */
    protected ProfileDetailBinding(
        Object _bindingComponent, View _root, int _localFieldCount
        , SsmTimerBinding timerView
        , ProfileSeekBarBinding statusView
        , FancyButton permButton
        , androidx.constraintlayout.widget.Group detailsGroup
        , android.widget.ImageView headerImage
        , LayoutPreconditionViewBinding detailsView
        , FrameLayout container
        , TextView titleText
        , TextView ssmDescView1
        , TextView ssmDescView2
        , TextView ssmDescView3
        , TextView subtitleText
        , TextView superStrictModeTitle
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timerInclude = timerView;
        // setContainedBinding ties each included binding to this one, so their rebinds are driven
        // from this binding.
        setContainedBinding(timerInclude);
        this.statusInclude = statusView;
        setContainedBinding(statusInclude);
        this.permButton = permButton;
        this.detailsGroup = detailsGroup;
        this.headerImage = headerImage;
        this.detailsInclude = detailsView;
        setContainedBinding(detailsInclude);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setProfileCallbacks(ProfileListener ProfileCallbacks);

    public abstract void setViewModel(ProfileViewModel ViewModel);
}

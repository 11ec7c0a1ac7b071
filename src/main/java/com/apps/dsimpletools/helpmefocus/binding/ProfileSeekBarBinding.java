package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileListener;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel;

/**
 * Base binding for a profile seek bar card. Implementations receive the listener and view model
 * through the two setters.
 */
public abstract class ProfileSeekBarBinding extends ViewDataBinding {

    public final CardView cardView;

    public final TextView labelView;

    public final AppCompatSeekBar seekBar;

    protected ProfileListener profile;
    protected ProfileViewModel viewModel;

    /**
     * Only cardView, seekBar and the titleText argument, exposed as labelView, are kept. The other
     * views passed in are not stored.
     */
    protected ProfileSeekBarBinding(Object bindingComponent, View root, int localFieldCount, TextView descriptionView, CardView cardView, TextView headerText, TextView labelText, LinearLayout labelView, TextView titleText, AppCompatSeekBar seekBar) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.labelView = titleText;
        this.seekBar = seekBar;
    }

    public abstract void setProfile(ProfileListener callback);

    public abstract void setViewModel(ProfileViewModel mainModel);
}

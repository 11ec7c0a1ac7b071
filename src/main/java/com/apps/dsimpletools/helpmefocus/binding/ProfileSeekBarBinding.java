/*
 * Abstract base for the binding of a card that shows a label with a seek bar. It exposes the card,
 * label and seek bar views to callers. It also holds two binding variables, a profile listener and
 * a view model, which concrete bindings receive through the abstract setters.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileListener;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel;

public abstract class ProfileSeekBarBinding extends ViewDataBinding {

    public final CardView cardView;

    public final TextView labelView;

    public final AppCompatSeekBar seekBar;

    protected ProfileListener profile;
    protected ProfileViewModel viewModel;

    /**
     * Only cardView, labelView and seekBar are kept. The other views passed in are not stored.
     */
    protected ProfileSeekBarBinding(Object bindingComponent, View root, int localFieldCount, TextView ssmDeactivateItemsTitle, CardView cardView, TextView ssmDeactivateTimerMinValNote, TextView ssmDeactivateTimerNote, LinearLayout ssmDeactivateTimerSelectLayout, TextView labelView, AppCompatSeekBar seekBar) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.labelView = labelView;
        this.seekBar = seekBar;
    }

    public abstract void setProfile(ProfileListener callback);

    public abstract void setViewModel(ProfileViewModel mainModel);
}

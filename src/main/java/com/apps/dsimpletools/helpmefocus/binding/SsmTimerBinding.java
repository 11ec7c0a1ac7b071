/*
 * Abstract base that exposes the countdown TextView and the ProfileViewModel variable for a timer
 * layout; the constructor stores only the countdown view, and setViewModel is implemented by the
 * concrete class.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel;

public abstract class SsmTimerBinding extends ViewDataBinding {
    // views
    public final TextView countdownText;
    // variables
    protected ProfileViewModel viewModel;

    protected SsmTimerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView ssmTimerCountdownDesc
        , TextView ssmTimerCountdown
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countdownText = ssmTimerCountdown;
    }

    public abstract void setViewModel(com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel ViewModel);
}

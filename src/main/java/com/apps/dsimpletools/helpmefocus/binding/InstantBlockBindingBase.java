/*
 * Declares typed references to the instant-block layout's views, such as a button, a status
 * layout, a system-apps checkbox, two seek bars and two text views. It also declares the two
 * bindable variables: an InstantBlockListener item and an InstantBlockViewModel. Concrete
 * subclasses locate the views, pass them to the constructor, and implement the abstract setters
 * that store the variables and schedule a rebind.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class InstantBlockBindingBase extends ViewDataBinding {

    /**
     * Called by a subclass with views it has already located. The view fields are final, so they
     * are fixed for the life of the binding.
     */
    protected InstantBlockBindingBase(Object bindingComponent, View root, int localFieldCount,
                                      Button useAppsButton, LinearLayout statusLayout, CheckBox includeSystemAppsCheckBox
            , AppCompatSeekBar timeSeekBar, AppCompatSeekBar durationSeekBar, TextView timeText, TextView durationText, LinearLayout timeRangerPickerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.useAppsButton = useAppsButton;
        this.statusLayout = statusLayout;
        this.includeSystemAppsCheckBox = includeSystemAppsCheckBox;
        this.timeSeekBar = timeSeekBar;
        this.durationSeekBar = durationSeekBar;
        this.timeText = timeText;
        this.durationText = durationText;
    }

    public abstract void setItem(com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockListener item);
    public abstract void setViewModel(com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockViewModel viewModel);

    protected com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockListener item;
    protected com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockViewModel viewModel;

    public final Button useAppsButton;
    public final LinearLayout statusLayout;
    public final CheckBox includeSystemAppsCheckBox;
    public final AppCompatSeekBar timeSeekBar;
    public final AppCompatSeekBar durationSeekBar;
    public final TextView timeText;
    public final TextView durationText;

    @Nullable
    public com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockListener getItem() {
        return item;
    }

    @Nullable
    public com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockViewModel getViewModel() {
        return viewModel;
    }
}

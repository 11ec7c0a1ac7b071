package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for instant-block items. It holds view references plus the listener and view model
 * slots.
 */
public abstract class InstantBlockBindingBase extends ViewDataBinding {

    protected InstantBlockBindingBase(Object bindingComponent, View root, int localFieldCount,
                                      Button actionButton, LinearLayout container, CheckBox checkBox
            , AppCompatSeekBar seekBar, AppCompatSeekBar secondSeekBar, TextView firstText, TextView secondText, LinearLayout progressBarinsideText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.checkBox = checkBox;
        this.seekBar = seekBar;
        this.secondSeekBar = secondSeekBar;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Implemented by the concrete binding, which decides how the stored item reaches the views.
     */
    public abstract void setItem(com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockListener item);
    public abstract void setViewModel(com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockViewModel viewModel);

    protected com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockListener mItem;
    protected com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockViewModel mViewModel;

    public final Button actionButton;
    public final LinearLayout container;
    public final CheckBox checkBox;
    public final AppCompatSeekBar seekBar;
    public final AppCompatSeekBar secondSeekBar;
    public final TextView firstText;
    public final TextView secondText;
}

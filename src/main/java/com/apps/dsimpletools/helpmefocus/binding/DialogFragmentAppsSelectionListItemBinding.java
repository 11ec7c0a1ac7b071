/*
 * Declares the views and variables of an app-selection row binding that
 * DialogFragmentAppsSelectionListItemBindingImpl fills in. The constructor keeps the four views
 * found in the layout. The abstract setters store viewModel or value and schedule a rebind. The
 * getters return whatever was set last, or null before anything is set.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.model.InstalledApplication;

/**
 * Base for one app row: icon, label, selection checkbox and progress bar. value is a boxed Long
 * and can be null.
 */
public abstract class DialogFragmentAppsSelectionListItemBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView icon;
    public final TextView label;
    public final CheckBox checkBox;
    public final ProgressBar progressBar;
    // variables
    protected InstalledApplication viewModel;
    /**
     * The Impl passes this to the progress bar together with the app's usage time, and a null here
     * counts as 0.
     */
    protected Long value;

    protected DialogFragmentAppsSelectionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , TextView label
        , CheckBox checkBox
        , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.checkBox = checkBox;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(InstalledApplication ViewModel);

    public abstract void setValue(Long Value);

    @Nullable
    public InstalledApplication getViewModel() {
        return viewModel;
    }

    @Nullable
    public Long getValue() {
        return value;
    }
}

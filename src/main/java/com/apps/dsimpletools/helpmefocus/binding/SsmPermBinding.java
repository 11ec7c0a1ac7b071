/*
 * Subclasses pass the sheet's root view and field count to ViewDataBinding through this
 * constructor and implement setViewModel, keeping the value in the protected viewModel field.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the super strict mode confirmation sheet. It exposes only the view model slot and no
 * view fields.
 */
public abstract class SsmPermBinding extends ViewDataBinding {

    protected SsmPermBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView header, Button permButton, LinearLayout ssmDetails) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel viewModel);

    /**
     * Written by subclasses through setViewModel; this class never reads it.
     */
    protected com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel viewModel;
}

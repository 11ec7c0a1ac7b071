/*
 * Declares the views and variables of the initial-settings screen: grant and skip buttons, a
 * how-to image, a click-listener object named viewModel and an InitialScreenViewModel named
 * presenter. The static inflateLayout methods inflate fragment_initial_settings into the library's
 * subclass for that layout, and the subclass implements both setters.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.ui.initialScreen.InitialScreenClickListener;
import com.apps.dsimpletools.helpmefocus.ui.initialScreen.InitialScreenViewModel;

public abstract class FragmentInitialSettingsBinding extends ViewDataBinding {

    /**
     * Typed as the click listener; InitialSettingsBinding routes grant and skip clicks to this
     * object's onGrantClicked and onCloseClicked.
     */
    @Nullable
    protected InitialScreenClickListener viewModel;
    /**
     * Only stored and returned; InitialSettingsBinding's setter for it marks nothing dirty.
     */
    @Nullable
    protected InitialScreenViewModel presenter;
    @NonNull
    public final Button grantButton;
    @NonNull
    public final ImageView howToImage;
    @NonNull
    public final Button skipButton;
    // variable setters
    public abstract void setViewModel(@Nullable InitialScreenClickListener ViewModel);
    public abstract void setPresenter(@Nullable InitialScreenViewModel Presenter);
    /**
     * Eight views are passed in, but only the two buttons and the image are kept. The five text
     * views can be reached only through the root view hierarchy.
     */
    protected FragmentInitialSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button grantButton
            , TextView grantPermissionLabel
            , TextView grantPermissionStep1
            , TextView grantPermissionStep2
            , TextView grantPermissionStep3
            , TextView initialSettingsHeader
            , ImageView howToImage
            , Button skipButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.grantButton = grantButton;
        this.howToImage = howToImage;
        this.skipButton = skipButton;
    }
    @NonNull
    public static FragmentInitialSettingsBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the library's default binding component.
        return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInitialSettingsBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Throws ClassCastException if the binding made for fragment_initial_settings is not a
        // subclass of this type.
        return (FragmentInitialSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_initial_settings, parent, attachToParent, bindingComponent);
    }

    @Nullable
    public InitialScreenClickListener getViewModel() {
        return viewModel;
    }

    @Nullable
    public InitialScreenViewModel getPresenter() {
        return presenter;
    }
}

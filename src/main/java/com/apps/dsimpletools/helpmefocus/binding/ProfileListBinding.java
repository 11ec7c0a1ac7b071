/*
 * Abstract binding for the fragment_profile_list layout. It exposes the views other code uses,
 * stores the listener and view model that the concrete subclass applies, and provides the inflate
 * entry points. The included superStrictMode binding is attached as a child in the constructor, so
 * its rebind requests are routed through this binding.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileListener;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileViewModel;
import com.facebook.ads.NativeAdLayout;

public abstract class ProfileListBinding extends ViewDataBinding {
    @NonNull
    public final TextView addProfileButton;
    @NonNull
    public final LinearLayout upgradedLayout;
    @NonNull
    public final NativeAdLayout nativeBannerAdContainer;
    @NonNull
    public final RecyclerView profileList;
    @NonNull
    public final ProfileDetailBinding superStrictMode;
    @NonNull
    public final Button disableButton;
    /**
     * Set by the subclass setters and read when its bindings run; both are null until set.
     */
    protected ProfileListener mListener;
    protected ProfileViewModel mViewModel;

    protected ProfileListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView appPauseStateLabel
        , ConstraintLayout appPausedLayout
        , LinearLayout bannerContainer
        , TextView addProfileButton
        , LinearLayout upgradedLayout
        , NativeAdLayout nativeBannerAdContainer
        , NestedScrollView profileListScrollView
        , RecyclerView profileList
        , ProfileDetailBinding superStrictMode
        , Button disableButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addProfileButton = addProfileButton;
        this.upgradedLayout = upgradedLayout;
        this.nativeBannerAdContainer = nativeBannerAdContainer;
        this.profileList = profileList;
        this.superStrictMode = superStrictMode;
        // Marks the include as contained by this binding, so ViewDataBinding forwards the
        // include's rebind requests up to this parent.
        setContainedBinding(this.superStrictMode);
        this.disableButton = disableButton;
    }
    public abstract void setListener(@Nullable ProfileListener listener);
    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);
    @Nullable
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ProfileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with whatever default DataBindingComponent has been set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_profile_list and returns the binding attached to it. Until
        // setViewModel is called, the bound observables read as absent, so the list is null and
        // the default visibilities apply.
        return ViewDataBinding.<ProfileListBinding>inflateInternal(inflater, com.apps.dsimpletools.helpmefocus.R.layout.fragment_profile_list, root, attachToRoot, bindingComponent);
    }
}

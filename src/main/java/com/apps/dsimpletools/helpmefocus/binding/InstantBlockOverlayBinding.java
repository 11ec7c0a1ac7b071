/*
 * Gives typed access to the instant-block overlay layout: a circular progress view, a list, title
 * text, an action button and a banner container, plus the InstantBlockViewModel to bind. The
 * static inflateLayout methods inflate fragment_instant_block_active_overlay into the library's
 * subclass for that layout. That subclass implements setViewModel and decides which views the view
 * model drives.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.customviews.CustomCircularProgressView;
import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class InstantBlockOverlayBinding extends ViewDataBinding {

    @Nullable
    protected InstantBlockViewModel viewModel;
    @NonNull
    public final FancyButton actionButton;
    @NonNull
    public final CustomCircularProgressView circularProgress;
    @NonNull
    public final LinearLayout bannerContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    /**
     * Abstract; only the concrete subclass defines what changes on screen when a view model is
     * set.
     */
    public abstract void setViewModel(@Nullable InstantBlockViewModel ViewModel);
    /**
     * The parameter order decides which mapped view lands in each field. secondaryText and
     * footerLayout are accepted but not stored, so code that needs them must look them up in the
     * root hierarchy.
     */
    protected InstantBlockOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomCircularProgressView circularProgress
            , RecyclerView recyclerView
            , TextView secondaryText
            , TextView titleText
            , FancyButton actionButton
            , LinearLayout bannerContainer
            , LinearLayout footerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circularProgress = circularProgress;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.bannerContainer = bannerContainer;
    }
    @NonNull
    public static InstantBlockOverlayBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the library's default binding component.
        return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InstantBlockOverlayBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Throws ClassCastException if the binding made for this layout is not a subclass of this
        // type.
        return (InstantBlockOverlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_instant_block_active_overlay, parent, attachToParent, bindingComponent);
    }

    @Nullable
    public InstantBlockViewModel getViewModel() {
        return viewModel;
    }
}

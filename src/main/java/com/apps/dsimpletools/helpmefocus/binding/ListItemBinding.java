package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the list item views that callers may use directly. Of the constructor's extra layouts,
 * only subLayout is kept.
 */
public abstract class ListItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView valueView;

    protected ListItemBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull ImageView avatarView, @NonNull TextView titleView, @NonNull LinearLayout contentLayout
     , @NonNull ImageView iconView, @NonNull TextView subtitleView, @NonNull ImageView actionIcon
     , @NonNull TextView countView, @NonNull TextView labelView, @NonNull TextView valueView
     , @NonNull RelativeLayout main, @NonNull RelativeLayout subLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.actionIcon = actionIcon;
        this.countView = countView;
        this.labelView = labelView;
        this.valueView = valueView;
        // container is set to the subLayout argument, not to main.
        this.container = subLayout;
    }

}

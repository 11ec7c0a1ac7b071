/*
 * Exposes the views of a notification list row as final fields that a data-binding subclass fills
 * in. The constructor hands the binding component, root view and local field count to
 * ViewDataBinding, then assigns each view reference exactly once. Callers read these fields only
 * after construction, and each one is declared NonNull, so every argument must be a real view.
 */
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
 * only foreground is kept.
 */
public abstract class ListItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout foreground;
    @NonNull
    public final TextView notificationInfoText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView notificationSenderAppView;
    @NonNull
    public final ImageView notificationSenderIcon;
    @NonNull
    public final TextView notificationSubText;
    @NonNull
    public final TextView notificationTime;
    @NonNull
    public final TextView notificationTitle;

    /**
     * Subclasses call this constructor positionally, so the parameter order matters; swapping two
     * arguments of the same type, such as notificationTime and notificationTitle, still compiles
     * but wires the wrong view.
     */
    protected ListItemBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull ImageView deleteIcon, @NonNull TextView notificationInfoText, @NonNull LinearLayout notificationInfoView
     , @NonNull ImageView iconView, @NonNull TextView notificationSenderAppView, @NonNull ImageView notificationSenderIcon
     , @NonNull TextView notificationSubText, @NonNull TextView notificationTime, @NonNull TextView notificationTitle
     , @NonNull RelativeLayout viewBackground, @NonNull RelativeLayout foreground) {
        // Java requires the super call first, so ViewDataBinding is set up before any view field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationInfoText = notificationInfoText;
        this.iconView = iconView;
        this.notificationSenderAppView = notificationSenderAppView;
        this.notificationSenderIcon = notificationSenderIcon;
        this.notificationSubText = notificationSubText;
        this.notificationTime = notificationTime;
        this.notificationTitle = notificationTitle;
        this.foreground = foreground;
    }

}

/*
 * Holds the four pre-Nougat notification views, title, info text, time and sender icon, plus the
 * row's foreground layout. The delete icon and background layout are passed to the constructor but
 * not kept. NotificationItemPreNougatBinding supplies all seven views in the order the parameters
 * list them.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView notificationInfoTextPreNougat;
    @NonNull
    public final ImageView notificationSenderIconPreNougat;
    @NonNull
    public final TextView notificationTimePreNougat;
    @NonNull
    public final TextView notificationTitlePreNougat;
    /**
     * Filled from the last constructor argument, which NotificationItemPreNougatBinding takes from
     * the view with id view_foreground.
     */
    @NonNull
    public final RelativeLayout foreground;
    protected NotificationItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView deleteIcon
            , TextView notificationInfoTextPreNougat
            , ImageView notificationSenderIconPreNougat
            , TextView notificationTimePreNougat
            , TextView notificationTitlePreNougat
            , RelativeLayout viewBackground
            , RelativeLayout foreground
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationInfoTextPreNougat = notificationInfoTextPreNougat;
        this.notificationSenderIconPreNougat = notificationSenderIconPreNougat;
        this.notificationTimePreNougat = notificationTimePreNougat;
        this.notificationTitlePreNougat = notificationTitlePreNougat;
        this.foreground = foreground;
    }
}

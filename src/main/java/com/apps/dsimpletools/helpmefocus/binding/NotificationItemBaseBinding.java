package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for notification rows. It exposes the foreground layout, the sender icon and the text
 * views.
 */
public abstract class NotificationItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView infoText;
    @NonNull
    public final ImageView senderAppIcon;
    @NonNull
    public final TextView senderAppName;
    @NonNull
    public final TextView subText;
    @NonNull
    public final RelativeLayout foreground;
    /**
     * deleteIcon and viewBackground are accepted but not stored, so subclasses cannot reach them
     * through these fields.
     */
    protected NotificationItemBaseBinding(Object localFieldCount, View root, int localFieldCount2
            , ImageView deleteIcon
            , TextView infoText
            , ImageView senderAppIcon
            , TextView senderAppName
            , TextView subText
            , RelativeLayout viewBackground
            , RelativeLayout foreground
        ) {
        super(localFieldCount, root, localFieldCount2);
        this.infoText = infoText;
        this.senderAppIcon = senderAppIcon;
        this.senderAppName = senderAppName;
        this.subText = subText;
        this.foreground = foreground;
    }
}

/*
 * Declares the views and bound values for one profile row: an action button, an avatar image and a
 * name label, plus a handler, position, profile and title. ProfileItemBinding implements the four
 * abstract setters, storing each value in the protected field that the matching getter returns.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.model.ProfileApplication;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.ItemPositionListener;

public abstract class EditProfileItemBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    // variable setters
    public abstract void setHandler(@Nullable ItemPositionListener Handler);
    public abstract void setPosition(@Nullable Integer Position);
    @Nullable
    protected ProfileApplication profile;
    @Nullable
    protected String title;

    public abstract void setTitle(@Nullable String Title);
    public abstract void setProfile(@Nullable ProfileApplication Profile);
    /**
     * ProfileItemBinding reads handler and position only when the action button is clicked, never
     * while it rebinds the views.
     */
    protected ItemPositionListener handler;
    protected Integer position;
    /**
     * The order of the view parameters fixes which mapped view lands in each field, so subclasses
     * must cast in this same order.
     */
    protected EditProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button actionButton
            , ImageView avatarImage
            , TextView nameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    @Nullable
    public ItemPositionListener getHandler() {
        return handler;
    }

    @Nullable
    public Integer getPosition() {
        return position;
    }

    @Nullable
    public ProfileApplication getProfile() {
        return profile;
    }

    @Nullable
    public String getTitle() {
        return title;
    }
}

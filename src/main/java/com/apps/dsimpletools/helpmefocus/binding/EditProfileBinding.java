package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.customviews.TimeFrameClockView;
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.AppItemCallback;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.ItemPositionListener;

/**
 * Abstract binding for the edit-profile layout. Each protected m-field holds one layout variable
 * and has a matching abstract setter.
 */
public abstract class EditProfileBinding extends ViewDataBinding {
  @NonNull
  public final TimeFrameClockView clockView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView emailText;

  protected ItemPositionListener mPosition;

  protected String mCustomWarningsAddedToProfiles;

  protected AppItemCallback mCallback;

  protected Integer mAction;

  protected ProfileTimeSlot mItem;

  protected String mCustomWarningsAddedToProfilesFormat;

  /**
   * Views are assigned from the arguments in parameter order. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TimeFrameClockView clockView, Button actionButton, TextView nameText, TextView emailText,
      TextView modifyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockView = clockView;
    this.actionButton = actionButton;
    this.nameText = nameText;
    this.emailText = emailText;
  }

  /**
   * All six setters take null, so a variable can be cleared as well as set.
   */
  public abstract void setProfile(@Nullable ItemPositionListener profile);

  public abstract void setName(@Nullable String name);

  public abstract void setSchedule(@Nullable AppItemCallback schedule);

  public abstract void setLimit(@Nullable Integer limit);

  public abstract void setTimeRange(@Nullable ProfileTimeSlot timeRange);

  public abstract void setEmail(@Nullable String email);

  @Nullable
  public ItemPositionListener getProfile() {
    return mPosition;
  }

  @Nullable
  public String getName() {
    return mCustomWarningsAddedToProfiles;
  }

  @Nullable
  public AppItemCallback getSchedule() {
    return mCallback;
  }

  @Nullable
  public Integer getLimit() {
    return mAction;
  }

  @Nullable
  public ProfileTimeSlot getTimeRange() {
    return mItem;
  }

  @Nullable
  public String getEmail() {
    return mCustomWarningsAddedToProfilesFormat;
  }
}

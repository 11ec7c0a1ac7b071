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
  public final Button saveButton;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final TextView endLabel;

  protected ItemPositionListener mProfile;

  protected String mName;

  protected AppItemCallback mSchedule;

  protected Integer mLimit;

  protected ProfileTimeSlot mTimeRange;

  protected String mEmail;

  /**
   * Views are assigned from the arguments in parameter order. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TimeFrameClockView clockView, Button saveButton, TextView startLabel, TextView endLabel,
      TextView modifyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockView = clockView;
    this.saveButton = saveButton;
    this.startLabel = startLabel;
    this.endLabel = endLabel;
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
}

/*
 * Declares the abstract data-binding class for a schedule-editing layout. It keeps a clock view, a
 * delete button and the start and end time text views as non-null fields, and holds six bound
 * variables. Each variable's setter is abstract and left to a subclass. Each getter only returns
 * its protected field, so it reports whatever a subclass stored there, or null if nothing was
 * stored.
 */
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

public abstract class EditProfileBinding extends ViewDataBinding {
  @NonNull
  public final TimeFrameClockView clockView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView startTimeText;

  /**
   * These fields are protected so that a subclass implementing the abstract setters can store
   * values; the getters below return them unchanged.
   */
  protected ItemPositionListener mEditHandler;

  protected String mEndTime;

  protected AppItemCallback mSchedule;

  /**
   * This is a boxed Integer, so an unset position reads as null rather than 0.
   */
  protected Integer mItemPosition;

  protected ProfileTimeSlot mTimeRange;

  protected String mStartTime;

  /**
   * _localFieldCount is the number of observable slots ViewDataBinding tracks for this binding;
   * only the four views declared as fields are stored.
   */
  protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TimeFrameClockView clockView, Button deleteButton, TextView endTimeText, TextView startTimeText,
      TextView modifyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockView = clockView;
    this.deleteButton = deleteButton;
    this.endTimeText = endTimeText;
    this.startTimeText = startTimeText;
  }

  public abstract void setEditHandler(@Nullable ItemPositionListener editHandler);

  public abstract void setEndTime(@Nullable String endTime);

  public abstract void setSchedule(@Nullable AppItemCallback schedule);

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  public abstract void setTimeRange(@Nullable ProfileTimeSlot timeRange);

  public abstract void setStartTime(@Nullable String startTime);

  @Nullable
  public ItemPositionListener getEditHandler() {
    return mEditHandler;
  }

  @Nullable
  public String getEndTime() {
    return mEndTime;
  }

  @Nullable
  public AppItemCallback getSchedule() {
    return mSchedule;
  }

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  @Nullable
  public ProfileTimeSlot getTimeRange() {
    return mTimeRange;
  }

  @Nullable
  public String getStartTime() {
    return mStartTime;
  }
}

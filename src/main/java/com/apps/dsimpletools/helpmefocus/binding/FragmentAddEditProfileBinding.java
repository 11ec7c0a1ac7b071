/*
 * Abstract binding for the add/edit profile screen. It holds public references to its buttons,
 * lists, check boxes, layouts, weekdays picker and an included layout's binding. It also keeps
 * three variables, the view model, weekdays listener and profile handler, which subclass setters
 * fill and getters return. The static inflate methods inflate R.layout.fragment_add_edit_profile
 * and hand back the generated binding. The constructor receives every view of the layout, stores
 * only some of them, and links the included binding to this one.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.EditProfileView;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.ProfileEditViewModel;
import com.dpro.widgets.WeekdaysPicker;
import com.dpro.widgets.OnWeekdaysChangeListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentAddEditProfileBinding extends ViewDataBinding {

  @NonNull
  public final FloatingActionButton timeFramesFab;

  @NonNull
  public final FloatingActionButton usageTimesFab;

  @NonNull
  public final Button limitButton;

  @NonNull
  public final LinearLayout nativeAdContainer;

  @NonNull
  public final WeekdaysPicker weekdaysPicker;

  @NonNull
  public final Button restrictionsButton;

  /**
   * This is the binding of an included layout, not a plain view. It is registered as contained so
   * that it is bound together with this binding.
   */
  @NonNull
  public final IncludedLayoutBinding profileAddEditUsageTimePickerLayout;

  @NonNull
  public final RecyclerView profileAppsList;

  @NonNull
  public final TextView timeFramesEmptyText;

  @NonNull
  public final LinearLayout restrictionsLayout;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ConstraintLayout limitLayout;

  @NonNull
  public final TextView motivationalTextView;

  /**
   * Holds the view passed as usageTimePickerLayout. The constructor's constraintLayout3 argument
   * is not stored here.
   */
  @NonNull
  public final ConstraintLayout usageTimePickerLayout;

  @NonNull
  public final ConstraintLayout usageTimesLayout;

  @NonNull
  public final RecyclerView profileTimeFrameList;

  @NonNull
  public final TextView usageTimesEmptyText;

  @NonNull
  public final CheckBox notificationsCheckBox;

  @NonNull
  public final ConstraintLayout notificationsLayout;

  @NonNull
  public final CheckBox timeFramesEnabledCheckBox;

  @NonNull
  public final CheckBox appLaunchCheckBox;

  /**
   * Holds the view model bound to this screen. The abstract setViewModel must be used to replace
   * it so that the layout's expressions are refreshed.
   */
  protected ProfileEditViewModel viewModel;

  protected OnWeekdaysChangeListener weekdaysListener;

  protected EditProfileView profileHandler;

  /**
   * The parameter order must match the casts in the subclass. The textView5 to textView19
   * parameters and constraintLayout3, 7 and 8 are accepted but not kept.
   */
  protected FragmentAddEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton timeFramesFab, FloatingActionButton usageTimesFab, Button limitButton,
      LinearLayout nativeAdContainer, WeekdaysPicker weekdaysPicker, Button restrictionsButton,
      IncludedLayoutBinding profileAddEditUsageTimePickerLayout, RecyclerView profileAppsList, TextView timeFramesEmptyText,
      LinearLayout restrictionsLayout, NestedScrollView contentScroll, TextView nameTextView,
      TextView textView5, TextView textView6, TextView textView7, ConstraintLayout limitLayout,
      TextView motivationalTextView, TextView textView9, ConstraintLayout constraintLayout3,
      TextView textView10, TextView textView11, TextView textView12, ConstraintLayout usageTimesLayout,
      TextView textView13, ConstraintLayout usageTimePickerLayout, RecyclerView profileTimeFrameList,
      TextView usageTimesEmptyText, TextView textView16, CheckBox notificationsCheckBox, TextView textView17,
      ConstraintLayout notificationsLayout, CheckBox timeFramesEnabledCheckBox, TextView textView18,
      ConstraintLayout constraintLayout7, CheckBox appLaunchCheckBox, TextView textView19,
      ConstraintLayout constraintLayout8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeFramesFab = timeFramesFab;
    this.usageTimesFab = usageTimesFab;
    this.limitButton = limitButton;
    this.nativeAdContainer = nativeAdContainer;
    this.weekdaysPicker = weekdaysPicker;
    this.restrictionsButton = restrictionsButton;
    this.profileAddEditUsageTimePickerLayout = profileAddEditUsageTimePickerLayout;
    // This must run after the field is assigned. It makes the included binding's pending work run
    // when this binding executes its own.
    setContainedBinding(this.profileAddEditUsageTimePickerLayout);
    this.profileAppsList = profileAppsList;
    this.timeFramesEmptyText = timeFramesEmptyText;
    this.restrictionsLayout = restrictionsLayout;
    this.contentScroll = contentScroll;
    this.nameTextView = nameTextView;
    this.limitLayout = limitLayout;
    this.motivationalTextView = motivationalTextView;
    this.usageTimePickerLayout = usageTimePickerLayout;
    this.usageTimesLayout = usageTimesLayout;
    this.profileTimeFrameList = profileTimeFrameList;
    this.usageTimesEmptyText = usageTimesEmptyText;
    this.notificationsCheckBox = notificationsCheckBox;
    this.notificationsLayout = notificationsLayout;
    this.timeFramesEnabledCheckBox = timeFramesEnabledCheckBox;
    this.appLaunchCheckBox = appLaunchCheckBox;
  }

  /**
   * Implementations store the value in the protected field and mark it dirty. A direct field write
   * would leave the views stale.
   */
  public abstract void setViewModel(@Nullable ProfileEditViewModel viewModel);

  @Nullable
  public ProfileEditViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Like setViewModel, this stores the listener and flags it for the next binding pass.
   */
  public abstract void setWeekdaysListener(@Nullable OnWeekdaysChangeListener weekdaysListener);

  public abstract void setProfileHandler(@Nullable EditProfileView profileHandler);

  @NonNull
  public static FragmentAddEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses whatever component DataBindingUtil has as its default, which may be null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation follows LayoutInflater rules for root and attachToRoot. The binding instance is
    // then created for this layout's root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_edit_profile, root, attachToRoot, component);
  }

  @Nullable
  public OnWeekdaysChangeListener getWeekdaysListener() {
    return weekdaysListener;
  }

  @Nullable
  public EditProfileView getProfileHandler() {
    return profileHandler;
  }
}

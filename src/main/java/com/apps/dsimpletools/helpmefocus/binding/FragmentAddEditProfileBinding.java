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

/**
 * Binding for the fragment_add_edit_profile layout. The view fields are fixed when the binding is
 * built. The three protected variables are changed only through the abstract setters that the
 * generated subclass implements.
 */
public abstract class FragmentAddEditProfileBinding extends ViewDataBinding {

  @NonNull
  public final FloatingActionButton primaryFab;

  @NonNull
  public final FloatingActionButton secondaryFab;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final LinearLayout weekdaysContainer;

  @NonNull
  public final WeekdaysPicker weekdaysPicker;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final IncludedLayoutBinding includedLayout;

  @NonNull
  public final RecyclerView appsList;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ConstraintLayout profileSection;

  @NonNull
  public final TextView profileLabel;

  @NonNull
  public final ConstraintLayout repeatSection;

  @NonNull
  public final ConstraintLayout scheduleSection;

  @NonNull
  public final RecyclerView blockedAppsList;

  @NonNull
  public final TextView summaryLabel;

  @NonNull
  public final CheckBox allDaysCheck;

  @NonNull
  public final ConstraintLayout advancedSection;

  @NonNull
  public final CheckBox enableCheck;

  @NonNull
  public final CheckBox repeatCheck;

  protected ProfileEditViewModel viewModel;

  /**
   * Holds whatever was passed to setWeekdaysListener. This class never reads it.
   */
  protected OnWeekdaysChangeListener weekdaysListener;

  protected EditProfileView profileHandler;

  /**
   * Parameters arrive in the order the subclass casts its bindings array. Swapping two of the same
   * type compiles but binds the wrong view. The textViewN and constraintLayout3, 7 and 8 views are
   * accepted but not kept as fields.
   */
  protected FragmentAddEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton primaryFab, FloatingActionButton secondaryFab, Button deleteButton,
      LinearLayout weekdaysContainer, WeekdaysPicker weekdaysPicker, Button cancelButton,
      IncludedLayoutBinding includedLayout, RecyclerView appsList, TextView nameLabel,
      LinearLayout optionsContainer, NestedScrollView contentScroll, TextView titleLabel,
      TextView textView5, TextView textView6, TextView textView7, ConstraintLayout profileSection,
      TextView profileLabel, TextView textView9, ConstraintLayout constraintLayout3,
      TextView textView10, TextView textView11, TextView textView12, ConstraintLayout scheduleSection,
      TextView textView13, ConstraintLayout repeatSection, RecyclerView blockedAppsList,
      TextView summaryLabel, TextView textView16, CheckBox allDaysCheck, TextView textView17,
      ConstraintLayout advancedSection, CheckBox enableCheck, TextView textView18,
      ConstraintLayout constraintLayout7, CheckBox repeatCheck, TextView textView19,
      ConstraintLayout constraintLayout8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryFab = primaryFab;
    this.secondaryFab = secondaryFab;
    this.deleteButton = deleteButton;
    this.weekdaysContainer = weekdaysContainer;
    this.weekdaysPicker = weekdaysPicker;
    this.cancelButton = cancelButton;
    this.includedLayout = includedLayout;
    // Registers the included layout's binding as a child of this one, so its pending bindings run
    // when this binding executes.
    setContainedBinding(this.includedLayout);
    this.appsList = appsList;
    this.nameLabel = nameLabel;
    this.optionsContainer = optionsContainer;
    this.contentScroll = contentScroll;
    this.titleLabel = titleLabel;
    this.profileSection = profileSection;
    this.profileLabel = profileLabel;
    this.repeatSection = repeatSection;
    this.scheduleSection = scheduleSection;
    this.blockedAppsList = blockedAppsList;
    this.summaryLabel = summaryLabel;
    this.allDaysCheck = allDaysCheck;
    this.advancedSection = advancedSection;
    this.enableCheck = enableCheck;
    this.repeatCheck = repeatCheck;
  }

  /**
   * The subclass both stores the value and schedules a rebind. Assigning the protected field
   * directly would skip the rebind.
   */
  public abstract void setViewModel(@Nullable ProfileEditViewModel viewModel);

  /**
   * Returns null until setViewModel has been called.
   */
  @Nullable
  public ProfileEditViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setWeekdaysListener(@Nullable OnWeekdaysChangeListener weekdaysListener);

  public abstract void setProfileHandler(@Nullable EditProfileView profileHandler);

  /**
   * Inflates the layout with the application-wide default binding component.
   */
  @NonNull
  public static FragmentAddEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed through unchanged and may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentAddEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource must be the one this binding class was generated for, or the cast inside
    // inflateInternal fails.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_edit_profile, root, attachToRoot, component);
  }
}

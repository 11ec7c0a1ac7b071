/*
 * Abstract binding for an overlay screen. It holds references to three radio buttons with their
 * labels and their radio group, three action buttons, title, message, hint and summary texts, an
 * icon, a password field, two view groups and two ad containers. It keeps one bindable variable,
 * the overlay view model, which the subclass setter stores and getViewModel returns. The
 * constructor receives an input layout that it does not keep.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.ui.overlayScreen.OverlayViewModel;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.textfield.TextInputLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class OverlayScreenBinding extends ViewDataBinding {

  @NonNull
  public final RadioButton radioButtonOne;

  @NonNull
  public final RadioButton radioButtonTwo;

  @NonNull
  public final RadioButton radioButtonThree;

  @NonNull
  public final FancyButton cancelButton;

  @NonNull
  public final FancyButton confirmButton;

  /**
   * This is a ConstraintLayout Group, so setting its visibility shows or hides all of its
   * referenced views together.
   */
  @NonNull
  public final Group optionsGroup;

  @NonNull
  public final ImageView overlayIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * A native ad is shown in this container, separate from the linear banner container below.
   */
  @NonNull
  public final NativeAdLayout nativeAdContainer;

  @NonNull
  public final LinearLayout nativeBannerAdContainerLast;

  @NonNull
  public final FancyButton actionButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView summaryText;

  /**
   * Like optionsGroup, this Group switches its referenced views, here the input views, as one
   * unit.
   */
  @NonNull
  public final Group inputGroup;

  @NonNull
  public final EditText restrictionAllowAccessPwdEditText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  /**
   * Set only through setViewModel in the subclass.
   */
  protected OverlayViewModel viewModel;

  /**
   * The argument order must match the casts in the subclass. The inputLayout parameter is not
   * stored in any field.
   */
  protected OverlayScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButtonOne, RadioButton radioButtonTwo, RadioButton radioButtonThree,
      FancyButton cancelButton, FancyButton confirmButton, Group optionsGroup,
      ImageView overlayIcon, TextInputLayout inputLayout, TextView titleText, TextView messageText,
      NativeAdLayout nativeAdContainer, LinearLayout nativeBannerAdContainerLast, FancyButton actionButton,
      TextView hintText, TextView summaryText, Group inputGroup, EditText restrictionAllowAccessPwdEditText,
      RadioGroup radioGroup, TextView labelOne, TextView labelTwo, TextView labelThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButtonOne = radioButtonOne;
    this.radioButtonTwo = radioButtonTwo;
    this.radioButtonThree = radioButtonThree;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.optionsGroup = optionsGroup;
    this.overlayIcon = overlayIcon;
    this.titleText = titleText;
    this.messageText = messageText;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeBannerAdContainerLast = nativeBannerAdContainerLast;
    this.actionButton = actionButton;
    this.hintText = hintText;
    this.summaryText = summaryText;
    this.inputGroup = inputGroup;
    this.restrictionAllowAccessPwdEditText = restrictionAllowAccessPwdEditText;
    this.radioGroup = radioGroup;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  /**
   * Implementations store the view model in the protected field and mark it dirty, so the
   * overlay's expressions are refreshed.
   */
  public abstract void setViewModel(@Nullable OverlayViewModel viewModel);

  @Nullable
  public OverlayViewModel getViewModel() {
    return viewModel;
  }
}

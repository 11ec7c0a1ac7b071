/*
 * Abstract binding for a billing screen. It exposes seven buttons as public fields and three
 * bindable variables: title text, visibility and click listener. The subclass setters store these
 * variables and the getters here return them. The constructor receives every view of the layout
 * but stores only the buttons. The text views, app bar, toolbar and linear layouts it is given are
 * dropped.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class BillingBinding extends ViewDataBinding {

  @NonNull
  public final Button monthlyButton;

  @NonNull
  public final FancyButton purchaseButton;

  @NonNull
  public final Button yearlyButton;

  @NonNull
  public final Button lifetimeButton;

  @NonNull
  public final Button restoreButton;

  @NonNull
  public final Button termsButton;

  @NonNull
  public final Button privacyButton;

  /**
   * This is an observable, so the subclass registers it to be told when its value changes.
   * Replacing the field itself must still go through setTitleText.
   */
  protected ObservableField<String> titleText;

  protected OnClickListener clickListener;

  /**
   * The held int is passed straight to View.setVisibility by the subclass.
   */
  protected ObservableInt visibility;

  /**
   * The parameter order must match the cast order in the subclass's super call. Several parameters
   * share the type Button, so a swapped pair would compile and bind the wrong view.
   */
  protected BillingBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button,
      TextView textView12, AppBarLayout appBarLayout, LinearLayout linearLayout,
      FancyButton purchaseButton, LinearLayout linearLayout2, Button button5, TextView textView15,
      Button button6, TextView textView17, Button button7, TextView textView13, Toolbar toolbar,
      Button button4, TextView textView14, Button button8, TextView textView16) {
    super(_bindingComponent, _root, _localFieldCount);
    this.monthlyButton = button;
    this.purchaseButton = purchaseButton;
    this.yearlyButton = button5;
    this.lifetimeButton = button6;
    this.restoreButton = button7;
    this.termsButton = button4;
    this.privacyButton = button8;
  }

  /**
   * Implementations must store the value and mark it dirty. Assigning the field alone would not
   * update the views.
   */
  public abstract void setTitleText(@Nullable ObservableField<String> titleText);

  public abstract void setVisibility(@Nullable ObservableInt visibility);

  /**
   * Only the purchase button uses this listener. The six plain buttons get visibility alone.
   */
  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public ObservableField<String> getTitleText() {
    return titleText;
  }

  @Nullable
  public ObservableInt getVisibility() {
    return visibility;
  }

  @Nullable
  public OnClickListener getClickListener() {
    return clickListener;
  }
}

/*
 * Abstract binding for the restriction settings layout. It holds the views that code uses and two
 * variables: an InstantBlockViewModel and an InstantBlockListener. A subclass receives all twelve
 * views in the constructor, keeps five as fields and implements the setters that store mViewModel
 * and mListener. The getters return whatever was last stored, which is null before the first
 * setter call.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockListener;
import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockViewModel;

public abstract class RestrictionSettingsBinding extends ViewDataBinding {
  public final TextView statusText;

  public final CheckBox restrictAppAccessWithPwdCheckbox;

  public final ConstraintLayout layoutContainer;

  public final CheckBox restrictAppLaunchCheckbox;

  public final CheckBox restrictAppNotificationsCheckbox;

  protected InstantBlockViewModel mViewModel;

  protected InstantBlockListener mListener;

  /**
   * Seven of the twelve views passed in (headers, labels and two layouts) are not kept in any
   * field.
   */
  protected RestrictionSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView profileRestrictionMotivationalQuote, TextView profileRestrictionMotivationalQuoteHeader,
      TextView profileRestrictionSettingsHeader, CheckBox restrictAppAccessWithPwdCheckbox,
      TextView restrictAppAccessWithPwdLabel, ConstraintLayout restrictAppAccessWithPwdLayout,
      CheckBox restrictAppLaunchCheckbox, TextView restrictAppLaunchLabel,
      ConstraintLayout restrictAppLaunchLayout, CheckBox restrictAppNotificationsCheckbox,
      TextView restrictAppNotificationsLabel, ConstraintLayout restrictAppNotificationsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // statusText holds profileRestrictionMotivationalQuote and layoutContainer holds
    // restrictAppAccessWithPwdLayout. A subclass must pass its arguments in this order.
    this.statusText = profileRestrictionMotivationalQuote;
    this.restrictAppAccessWithPwdCheckbox = restrictAppAccessWithPwdCheckbox;
    this.layoutContainer = restrictAppAccessWithPwdLayout;
    this.restrictAppLaunchCheckbox = restrictAppLaunchCheckbox;
    this.restrictAppNotificationsCheckbox = restrictAppNotificationsCheckbox;
  }

  public abstract void setViewModel(InstantBlockViewModel ViewModel);

  public abstract void setListener(InstantBlockListener Listener);

  @Nullable
  public InstantBlockViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public InstantBlockListener getListener() {
    return mListener;
  }
}

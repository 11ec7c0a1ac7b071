package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockListener;
import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockViewModel;

/**
 * Twelve views are passed in but only five are kept as fields. The rest are not exposed by this
 * type.
 */
public abstract class RestrictionSettingsBinding extends ViewDataBinding {
  public final TextView statusText;

  public final CheckBox restrictCheckBox;

  public final ConstraintLayout layoutContainer;

  public final CheckBox notifyCheckBox;

  public final CheckBox passwordCheckBox;

  protected InstantBlockViewModel mViewModel;

  protected InstantBlockListener mListener;

  protected RestrictionSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appTitleText, TextView profileRestrictionMotivationalQuote,
      TextView profileRestrictionSettingsHeader, CheckBox restrictAppLaunchCheckBox,
      TextView restrictAppAccessWithPwdLabel, ConstraintLayout restrictAppLaunchLayout,
      CheckBox restrictAppLaunchLogicalCheckbox, TextView restrictAppLaunchLabel,
      ConstraintLayout restrictAppLaunchLayout2, CheckBox restrictAppNotificationsLogicalCheckbox,
      TextView restrictAppNotificationsLabel, ConstraintLayout restrictAppNotificationsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Field names differ from the parameter names. statusText holds appTitleText, restrictCheckBox
    // holds restrictAppLaunchCheckBox, notifyCheckBox holds restrictAppLaunchLogicalCheckbox and
    // passwordCheckBox holds restrictAppNotificationsLogicalCheckbox. A subclass must pass its
    // arguments in this order.
    this.statusText = appTitleText;
    this.restrictCheckBox = restrictAppLaunchCheckBox;
    this.layoutContainer = restrictAppLaunchLayout;
    this.notifyCheckBox = restrictAppLaunchLogicalCheckbox;
    this.passwordCheckBox = restrictAppNotificationsLogicalCheckbox;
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

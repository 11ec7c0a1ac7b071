/*
 * Base binding for the app-usage list layout. The static inflate methods build it through the
 * data-binding library, which creates the implementation for fragment_app_usage_list. setViewModel
 * is left to that implementation, and getViewModel returns the protected field.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfilesAndroidViewModel;

/**
 * Binding for fragment_app_usage_list. It keeps no views and declares only a view model setter.
 */
public abstract class FragmentAppUsageListBinding extends ViewDataBinding {

  /**
   * Returned by getViewModel. It stays null unless something assigns it.
   */
  protected ProfilesAndroidViewModel mViewModel;

  protected FragmentAppUsageListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is the number of observable slots that the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass ignores the argument, so any value, null included, has no effect.
   */
  public abstract void setViewModel(@Nullable ProfilesAndroidViewModel viewModel);

  @NonNull
  public static FragmentAppUsageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppUsageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Must point at the layout this binding was generated for, or the cast inside inflateInternal
    // fails.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_usage_list, root, attachToRoot, component);
  }

  @Nullable
  public ProfilesAndroidViewModel getViewModel() {
    return mViewModel;
  }
}

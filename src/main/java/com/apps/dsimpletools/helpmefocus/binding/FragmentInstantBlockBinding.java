/*
 * Declares the views of the fragment_instant_block layout: two nested bindings for app selection
 * and restriction settings, the main CoordinatorLayout and a floating action button. It also
 * offers inflate helpers that create the binding. The constructor attaches both nested bindings
 * with setContainedBinding so they are tied to this binding as its children.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentInstantBlockBinding extends ViewDataBinding {
  public final InstantBlockBinding appSelectionLayout;

  public final RestrictionSettingsBinding contentBinding;

  public final CoordinatorLayout instantBlockMainContent;

  public final FloatingActionButton fab;

  protected FragmentInstantBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InstantBlockBinding appSelectionLayout, RestrictionSettingsBinding contentBinding,
      CoordinatorLayout instantBlockMainContent, FloatingActionButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appSelectionLayout = appSelectionLayout;
    setContainedBinding(appSelectionLayout);
    this.contentBinding = contentBinding;
    setContainedBinding(contentBinding);
    this.instantBlockMainContent = instantBlockMainContent;
    this.fab = fab;
  }

  public static FragmentInstantBlockBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. Both overloads end in inflateInternal with
    // R.layout.fragment_instant_block.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInstantBlockBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_instant_block, root, attachToRoot, component);
  }
}

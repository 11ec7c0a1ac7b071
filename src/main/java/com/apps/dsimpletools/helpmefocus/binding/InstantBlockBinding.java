/*
 * Declares the abstract data-binding class for an instant-block screen. It exposes a list, a
 * loading overlay, a title, the root layout and a warning text as non-null fields, and binds one
 * InstantBlockViewModel variable. setBlock is left to a subclass, and getBlock returns whatever
 * that subclass stored in mBlock, or null before anything was stored.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockViewModel;

public abstract class InstantBlockBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView warningText;

  /**
   * This field is protected so a subclass's setBlock can store the value that getBlock returns.
   */
  protected InstantBlockViewModel mBlock;

  protected InstantBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RelativeLayout loadingLayout, TextView titleText,
      LinearLayout rootLayout, TextView emptyStateText, TextView warningText,
      ProgressBar restrictionProgressBar, TextView restrictionLeftTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.loadingLayout = loadingLayout;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.warningText = warningText;
  }

  public abstract void setBlock(@Nullable InstantBlockViewModel block);

  @Nullable
  public InstantBlockViewModel getBlock() {
    return mBlock;
  }
}

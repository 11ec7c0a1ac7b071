/*
 * Binds a layout that has a single root LinearLayout and no binding expressions, so the binding
 * lifecycle here only sets and clears a dirty flag. The constructor maps one view slot, clears the
 * root's tag and marks the binding dirty so that a first pass is scheduled. executeBindings then
 * resets the flag without touching any view.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfilesAndroidViewModel;

public class AppUsageListBindingImpl extends FragmentAppUsageListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public AppUsageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A view count of 1 gives an array whose only slot, index 0, holds the root. No included
    // layouts and no views with ids are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private AppUsageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the tag removes the marker the layout used to locate this view during mapping.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // initialize invalidate flag
    invalidateAll();
  }

  /**
   * Starts at -1, which has every bit set, but the constructor's invalidateAll call replaces it
   * with 0x2 before any pass runs.
   */
  private long dirtyFlags = -1;
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass is given zero local field slots, so no observable is registered and every
    // change report is ignored.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This stays true from invalidateAll until executeBindings resets the flags to zero.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

    /**
     * The argument is stored but not flagged dirty, so calling it never triggers a rebind.
     */
    @Override
    public void setViewModel(@Nullable ProfilesAndroidViewModel viewModel) {
        // nothing in this layout is bound to the view model
        this.mViewModel = viewModel;
    }
}

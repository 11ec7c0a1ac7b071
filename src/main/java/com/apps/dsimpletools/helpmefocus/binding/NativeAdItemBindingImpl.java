/*
 * Maps the seven views of the native ad item layout. It fills the base class fields and keeps the
 * root private. The layout has no expressions, so the dirty flag is set once by invalidateAll and
 * cleared by executeBindings without any view being updated.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.R;
import com.facebook.ads.AdIconView;

public class NativeAdItemBindingImpl extends NativeAdItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // binding indexes of the views with ids
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
      // Views with ids take indexes 1 to 6. Index 0 is the root LinearLayout, found by its tag.
      sViewsWithIds.put(R.id.ad_choices_container, 1);
      sViewsWithIds.put(R.id.native_ad_sponsored_label, 2);
      sViewsWithIds.put(R.id.native_icon_view, 3);
      sViewsWithIds.put(R.id.native_ad_title, 4);
      sViewsWithIds.put(R.id.native_ad_social_context, 5);
      sViewsWithIds.put(R.id.native_ad_call_to_action, 6);
  }

  public NativeAdItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 7 covers the root plus the six views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private NativeAdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        
        , (RelativeLayout) bindings[1]
        , (Button) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (AdIconView) bindings[3]
        );
    // The root is kept in a private field because the base class offers no field for it.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // initialize invalidate flag
    invalidateAll();
  }

  private long dirtyFlags = -1;
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit serves as the only dirty flag, since the layout has nothing else to track.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so every change report returns false.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
}

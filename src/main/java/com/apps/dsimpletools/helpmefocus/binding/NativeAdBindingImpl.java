/*
 * Maps the nine views of the native ad layout into the base class fields. The layout has no
 * expressions, so the binding only sets a single dirty bit in invalidateAll and clears it in
 * executeBindings. No view is updated during that pass.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.R;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;

public class NativeAdBindingImpl extends NativeAdBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // binding indexes of the views with ids
  static {
    sIncludes = null;
    // Views with ids take indexes 1 to 8. Index 0 is the root, found by its tag.
    sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.native_ad_icon, 1);
      sViewsWithIds.put(R.id.native_ad_title, 2);
      sViewsWithIds.put(R.id.native_ad_sponsored_label, 3);
      sViewsWithIds.put(R.id.ad_choices_container, 4);
      sViewsWithIds.put(R.id.native_ad_media, 5);
      sViewsWithIds.put(R.id.native_ad_social_context, 6);
      sViewsWithIds.put(R.id.native_ad_body, 7);
      sViewsWithIds.put(R.id.native_ad_call_to_action, 8);
  }

  public NativeAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 9 covers the root plus the eight views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private NativeAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local field slots means no observable is ever registered.
    super(bindingComponent, root, 0
        
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[7]
        , (Button) bindings[8]
        , (AdIconView) bindings[1]
        , (MediaView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    // Only the root is tagged in the layout. The other views are found by id, so they have no tag
    // to clear.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // initialize invalidate flag
    invalidateAll();
  }

  private long dirtyFlags = -1;
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag, and nothing else sets it.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no registered observables, change reports are ignored.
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

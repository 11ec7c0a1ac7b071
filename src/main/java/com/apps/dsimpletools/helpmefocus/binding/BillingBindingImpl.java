/*
 * Fills the billing binding from an 18-slot view array and keeps four dirty bits: 0x1 for
 * visibility, 0x2 for title text, 0x4 for the click listener and 0x8 for full invalidation.
 * Setters and observable change callbacks set bits and request a rebind. executeBindings then
 * applies only the groups whose bits are set. The two observables use local slots 0 and 1, which
 * onFieldChange maps back to their bits.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.R;
import com.google.android.material.appbar.AppBarLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public class BillingBindingImpl extends BillingBinding  {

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
    // Views with ids take binding indexes 8 to 17. Indexes 0 to 7 are the root and the seven
    // buttons, which are found by their tags and have those tags cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.app_bar_layout, 8);
      sViewsWithIds.put(R.id.toolbar, 9);
      sViewsWithIds.put(R.id.features_list, 10);
      sViewsWithIds.put(R.id.billing_layout, 11);
      sViewsWithIds.put(R.id.ad_free_title, 12);
      sViewsWithIds.put(R.id.ssm_mode_title, 13);
      sViewsWithIds.put(R.id.unlimited_profile_title, 14);
      sViewsWithIds.put(R.id.instant_block_title, 15);
      sViewsWithIds.put(R.id.usage_title, 16);
      sViewsWithIds.put(R.id.quick_access_title, 17);
  }

  public BillingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 18 covers indexes 0 through 17: eight tagged views plus ten views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private BillingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 sets up two local observable slots: 0 for visibility and 1 for title text.
    super(bindingComponent, root, 2
        
        , (Button) bindings[2]
        , (TextView) bindings[12]
        , (AppBarLayout) bindings[8]
        , (LinearLayout) bindings[11]
        , (FancyButton) bindings[1]
        , (LinearLayout) bindings[10]
        , (Button) bindings[5]
        , (TextView) bindings[15]
        , (Button) bindings[7]
        , (TextView) bindings[17]
        , (Button) bindings[3]
        , (TextView) bindings[13]
        , (Toolbar) bindings[9]
        , (Button) bindings[4]
        , (TextView) bindings[14]
        , (Button) bindings[6]
        , (TextView) bindings[16]
        );
    this.monthlyButton.setTag(null);
    this.purchaseButton.setTag(null);
    this.yearlyButton.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.lifetimeButton.setTag(null);
    this.restoreButton.setTag(null);
    this.termsButton.setTag(null);
    this.privacyButton.setTag(null);
    setRootTag(root);
    // initialize invalidate flag
    invalidateAll();
  }

  private long dirtyFlags = -1;
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // No setter uses bit 0x8. The masks 0x9, 0xa and 0xc each include it, so a full invalidation
      // refreshes all three groups.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number passed to updateRegistration, so 0 is visibility and 1 is
    // title text.
    switch (localFieldId) {
      case 0 :
        return onChangeVisibility((ObservableInt) object, fieldId);
      case 1 :
        return onChangeTitleText((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVisibility(ObservableInt object, int fieldId) {
    // 0: the observable as a whole changed
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleText(ObservableField<String> object, int fieldId) {
    // As with visibility, only field id 0, a change to the whole value, marks the title dirty. Any
    // other id returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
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

  /**
   * The listener is not observable, so no registration is made. Only its bit is set, and a new
   * listener reaches the view on the next pass.
   */
  public void setClickListener(@Nullable OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setTitleText(@Nullable ObservableField<String> TitleText) {
    // Registering slot 1 stops listening to the previously held observable and starts listening to
    // this one. Passing null only removes the old listener.
    updateRegistration(1, TitleText);
    this.titleText = TitleText;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  @Override
  public void setVisibility(@Nullable ObservableInt Visibility) {
    updateRegistration(0, Visibility);
    this.visibility = Visibility;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. Changes that arrive during the pass then
    // set bits for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // If visibility is null, the default 0 is applied, which equals View.VISIBLE, so the buttons
    // show.
    int visibilityGetValue = 0;
    ObservableInt visibility = this.visibility;
    OnClickListener clickListener = this.clickListener;
    String titleTextGet = null;
    ObservableField<String> titleText = this.titleText;

    // Example: after only setVisibility, the flags are 0x1. Since 0x1 & 0x9 is nonzero, visibility
    // is reread, while 0x1 & 0xa is zero, so the title is skipped.
    if ((dirtyFlags & 0x9L) != 0) {



        if (visibility != null) {
            // read visibility.get()
            visibilityGetValue = visibility.get();
        }
    }
    // If titleText is null, titleTextGet stays null and the purchase button's text is set to null.
    if ((dirtyFlags & 0xaL) != 0) {



        if (titleText != null) {
            // read titleText.get()
            titleTextGet = titleText.get();
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {

        this.monthlyButton.setVisibility(visibilityGetValue);
        this.yearlyButton.setVisibility(visibilityGetValue);
        this.lifetimeButton.setVisibility(visibilityGetValue);
        this.restoreButton.setVisibility(visibilityGetValue);
        this.termsButton.setVisibility(visibilityGetValue);
        this.privacyButton.setVisibility(visibilityGetValue);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.purchaseButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        this.purchaseButton.setText(titleTextGet);
    }
  }
}

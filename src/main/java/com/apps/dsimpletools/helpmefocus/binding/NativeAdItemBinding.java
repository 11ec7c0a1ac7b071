package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.AdIconView;

/**
 * Binding for a native ad list item. The root is not exposed, and the subclass keeps it privately.
 */
public abstract class NativeAdItemBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout adChoicesContainer;

  @NonNull
  public final Button callToActionButton;

  @NonNull
  public final TextView socialContext;

  @NonNull
  public final TextView sponsoredLabel;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final AdIconView adIcon;

  /**
   * Argument order must match the casts in NativeAdItemBindingImpl. Three TextViews in a row make
   * a swap compile silently.
   */
  protected NativeAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adChoicesContainer, Button callToActionButton, TextView socialContext,
      TextView sponsoredLabel, TextView adTitle, AdIconView adIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adChoicesContainer = adChoicesContainer;
    this.callToActionButton = callToActionButton;
    this.socialContext = socialContext;
    this.sponsoredLabel = sponsoredLabel;
    this.adTitle = adTitle;
    this.adIcon = adIcon;
  }
}

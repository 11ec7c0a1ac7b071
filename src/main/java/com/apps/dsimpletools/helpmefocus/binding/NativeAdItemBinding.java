/*
 * Abstract binding that holds the views of a compact native ad item. These are the ad-choices
 * container, call-to-action button, social context, sponsored label, title and icon view. It has
 * no bindable variables, and the root view is not exposed here.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.AdIconView;

public abstract class NativeAdItemBinding extends ViewDataBinding {

  /**
   * This container is a RelativeLayout, not the LinearLayout used by the larger ad layout.
   */
  @NonNull
  public final RelativeLayout adChoicesContainer;

  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final TextView nativeAdSocialContext;

  @NonNull
  public final TextView nativeAdSponsoredLabel;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final AdIconView nativeIconView;

  /**
   * The argument order must match the casts in the subclass. Three TextView arguments could be
   * swapped without a compile error.
   */
  protected NativeAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adChoicesContainer, Button nativeAdCallToAction, TextView nativeAdSocialContext,
      TextView nativeAdSponsoredLabel, TextView nativeAdTitle, AdIconView nativeIconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adChoicesContainer = adChoicesContainer;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
    this.nativeIconView = nativeIconView;
  }
}

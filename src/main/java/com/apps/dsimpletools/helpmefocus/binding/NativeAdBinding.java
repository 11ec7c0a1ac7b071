/*
 * Abstract binding that holds the views of a native ad layout. These are the root, an ad-choices
 * container, icon, media, title, body, social context, sponsored label and call-to-action button.
 * It has no bindable variables, so a subclass only maps views into these fields.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;

public abstract class NativeAdBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout adChoicesContainer;

  /**
   * Unlike the other bindings, this one exposes its root layout publicly instead of keeping it
   * private in the implementation.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final AdIconView nativeAdIcon;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdSocialContext;

  @NonNull
  public final TextView nativeAdSponsoredLabel;

  @NonNull
  public final TextView nativeAdTitle;

  /**
   * The argument order must match the casts in the subclass. Four arguments are TextViews, so a
   * swap would compile and bind the wrong text.
   */
  protected NativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adChoicesContainer, LinearLayout rootLayout, TextView nativeAdBody,
      Button nativeAdCallToAction, AdIconView nativeAdIcon, MediaView nativeAdMedia, TextView nativeAdSocialContext,
      TextView nativeAdSponsoredLabel, TextView nativeAdTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adChoicesContainer = adChoicesContainer;
    this.rootLayout = rootLayout;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
  }
}

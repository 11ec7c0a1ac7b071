package com.apps.dsimpletools.helpmefocus.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;

/**
 * Binding for a native ad layout. It has no variables, only the views that have ids.
 */
public abstract class NativeAdBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button callToActionButton;

  @NonNull
  public final AdIconView adIcon;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView socialContext;

  @NonNull
  public final TextView sponsoredLabel;

  @NonNull
  public final TextView adTitle;

  /**
   * Argument order must match the casts in NativeAdBindingImpl, because the two TextView runs
   * cannot be told apart by type.
   */
  protected NativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adChoicesContainer, LinearLayout rootLayout, TextView adBody,
      Button callToActionButton, AdIconView adIcon, MediaView adMedia, TextView socialContext,
      TextView sponsoredLabel, TextView adTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adChoicesContainer = adChoicesContainer;
    this.rootLayout = rootLayout;
    this.adBody = adBody;
    this.callToActionButton = callToActionButton;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.socialContext = socialContext;
    this.sponsoredLabel = sponsoredLabel;
    this.adTitle = adTitle;
  }
}

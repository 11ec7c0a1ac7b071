// Stand-in for com.facebook.ads.NativeBannerAd (Audience Network SDK, not on Maven Central): never fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, AdIconView adIconView, List<View> clickableViews) {
        // Only a loaded ad takes clicks, and the stand-in never loads one.
    }
}

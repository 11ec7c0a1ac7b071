// Stand-in for com.facebook.ads.NativeAd (Audience Network SDK, not on Maven Central): never fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
                                           List<View> clickableViews) {
        // Only a loaded ad takes clicks, and the stand-in never loads one.
    }
}

// Stand-in for com.facebook.ads.InterstitialAd (Audience Network SDK, not on Maven Central): never
// shows anything.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        NoFill.report(this, null);
    }

    @Override
    public void destroy() {
    }
}

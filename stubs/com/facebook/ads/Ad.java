// Stand-in for com.facebook.ads.Ad (Audience Network SDK, not on Maven Central).
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void loadAd();

    void destroy();
}

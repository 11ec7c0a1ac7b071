// Stand-in for com.facebook.ads.AdSize (Audience Network SDK, not on Maven Central).
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}

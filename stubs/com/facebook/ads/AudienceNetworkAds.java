// Stand-in for com.facebook.ads.AudienceNetworkAds (Audience Network SDK, not on Maven Central): there
// is no separate ads process and nothing to initialise.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }

    public static void initialize(Context context) {
    }
}

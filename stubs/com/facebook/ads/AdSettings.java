// Stand-in for com.facebook.ads.AdSettings (Audience Network SDK, not on Maven Central): no
// integration errors can happen, so the mode changes nothing.
package com.facebook.ads;

public class AdSettings {
    private AdSettings() {
    }

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CALLBACK_MODE
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }
}

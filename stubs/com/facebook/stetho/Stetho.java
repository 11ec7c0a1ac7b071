// Stand-in for com.facebook.stetho.Stetho (debug bridge, not used here): does nothing.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}

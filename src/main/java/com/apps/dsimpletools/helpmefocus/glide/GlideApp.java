/*
 * Static entry points that return Glide's request manager cast to AppRequestManager. The cast
 * requires Glide.with to produce that type.
 */
package com.apps.dsimpletools.helpmefocus.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideApp {
    /**
     * Returns the app's request manager for the given context
     */
    public static AppRequestManager withContext(Context context) {
        return (AppRequestManager) Glide.with(context);
    }

    public static AppRequestManager withView(View view) {
        return (AppRequestManager) Glide.with(view);
    }
}

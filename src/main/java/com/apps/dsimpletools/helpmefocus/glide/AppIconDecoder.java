/*
 * Glide decoder that turns an ApplicationInfo into an icon Drawable. When the info is present, the
 * app's own icon comes from the package manager. When it is null, which PackageInfoLoader passes
 * for an unknown package, the system default app icon is used. The icon is wrapped in a
 * DrawableResource that reports its byte size to Glide: the bitmap's size for bitmap drawables and
 * 1 for anything else.
 */
package com.apps.dsimpletools.helpmefocus.glide;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.util.Util;

class AppIconDecoder implements ResourceDecoder<ApplicationInfo, Drawable> {
    private static final String logTag = "a";
    /**
     * Read once at construction and used only when picking the default icon's density.
     */
    private final int launcherIconDensity;
    private final Context context;

    public AppIconDecoder(Context context) {
        this.context = context;
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        launcherIconDensity = activityManager.getLauncherLargeIconDensity();

    }

    @Override
    public Resource<Drawable> decode(ApplicationInfo appInfo, int width, int height, Options options) {

        Log.i(logTag, " decode ");
        Drawable icon;
        // A null value here means the package lookup upstream failed, so a fallback icon is
        // chosen.
        if (appInfo != null) {
            icon = appInfo.loadIcon(context.getPackageManager());

        } else {
            // getDrawableForDensity exists only from API 15. Older devices take the plain drawable
            // at the current density.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                icon = Resources.getSystem().getDrawableForDensity(android.R.mipmap.sym_def_app_icon, launcherIconDensity);

            } else {
                icon = Resources.getSystem().getDrawable(android.R.drawable.sym_def_app_icon);
            }
        }

        // Anonymous subclass so that the resource class and size accounting can be overridden.
        Resource<Drawable> drawableResource = new DrawableResource<Drawable>(icon) {
            @Override
            public Class<Drawable> getResourceClass() {
                return Drawable.class;
            }

            @Override
            public int getSize() {
                Log.i(logTag, " getSize " + drawable);
                if (drawable instanceof BitmapDrawable) {
                    // For bitmap-backed icons, the size Glide uses for cache accounting is the
                    // bitmap's byte count.
                    return Util.getBitmapByteSize(((BitmapDrawable)drawable).getBitmap());
                }
                // Drawables without a bitmap report a fixed size of 1.
                return 1;
            }

            @Override
            public void recycle() {

            }
        };
        return drawableResource;
    }

    @Override
    public boolean handles(ApplicationInfo source, Options options) {
        // Accepts every source, including the null info produced for unknown packages.
        return true;
    }
}

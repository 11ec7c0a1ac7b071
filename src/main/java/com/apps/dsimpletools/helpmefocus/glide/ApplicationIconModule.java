/*
 * Glide module that lets a package-name String load an app icon. It registers a String to
 * ApplicationInfo loader, backed by PackageInfoLoader, and an ApplicationInfo to Drawable decoder,
 * AppIconDecoder. Glide chains the two. Both are appended, so they come after any entries already
 * registered for those types.
 */
package com.apps.dsimpletools.helpmefocus.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;

public class ApplicationIconModule extends AppGlideModule {
    @Override
    public void registerComponents(final Context context, Glide glide, Registry registry) {
        //add a custom loader for getting ApplicationInfo item
        //from a String item
        registry.append(String.class, ApplicationInfo.class, new ModelLoaderFactory<String, ApplicationInfo>() {
            @Override
            public ModelLoader<String, ApplicationInfo> build(MultiModelLoaderFactory factory) {
                // A new loader is built for each factory call, sharing the context's package
                // manager.
                return new PackageInfoLoader(context.getPackageManager());
            }

            @Override
            public void teardown() {}
        });
        //such ApplicationInfo then gets decoded to Drawable
        registry.append(ApplicationInfo.class, Drawable.class, new AppIconDecoder(context));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {}
}

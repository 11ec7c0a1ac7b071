package com.apps.dsimpletools.helpmefocus.glide;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

/**
 * It is a loader which will try to load ApplicationInfo for the associated itemModel data
 * The itemModel data is a string containing the Application packageName
 * Used to load Drawable icon from ApplicationInfo object
 */
public class PackageInfoLoader implements ModelLoader<String, ApplicationInfo> {
    public PackageManager packageManager;

    public PackageInfoLoader(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * Returns the ApplicationInfo data for an associated app itemModel data
     */
    @NonNull
    @Override
    public ModelLoader.LoadData<ApplicationInfo> buildLoadData(@NonNull final String itemModel, int width, int height, Options options) {
        // The cache key is the package name alone, so a cached icon stays until evicted, even if
        // the app later changes its icon.
        return new ModelLoader.LoadData<>(new ObjectKey(itemModel), new DataFetcher<ApplicationInfo>() {
            @NonNull
            @Override
            public Class<ApplicationInfo> getDataClass() {
                return ApplicationInfo.class;
            }

            @Override
            public DataSource getDataSource() {
                return DataSource.LOCAL;
            }

            @Override
            public void loadData(Priority priority, @NonNull DataFetcher.DataCallback<? super ApplicationInfo> callback) {
                ApplicationInfo applicationInfo = null;

                try {
                    //Retrieve the package info
                    applicationInfo = packageManager.getApplicationInfo(itemModel, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // pass the application info, or null if the package was not found
                callback.onDataReady(applicationInfo);
            }

            // There is nothing to release or interrupt, because the lookup finishes inside
            // loadData.
            @Override
            public void cleanup() {

            }

            @Override
            public void cancel() {

            }

        });
    }

    /**
     * Can process any itemModel string
     */
    @Override
    public boolean handles(@NonNull String itemModel) {
        // Every string routed here is accepted. A string that is not an installed package name
        // ends in the not-found branch.
        return true;
    }

}

/*
 * Final RequestOptions subclass whose overrides call the superclass and cast the result back to
 * AppRequestOptions, so a chain of option calls keeps the app type. The casts hold because the
 * superclass methods return either this object or a clone of it, and a clone keeps the runtime
 * class. lock returns this directly. AppRequestManager.setRequestOptions converts any plain
 * options into this type.
 */
package com.apps.dsimpletools.helpmefocus.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @SuppressWarnings({"CheckResult"})
    @Override
    public final AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        // When true, the result is neither read from nor written to the memory cache.
        return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public final AppRequestOptions transform(
            Transformation<Bitmap> transformation) {
        // Applies the transformation to bitmap results. Glide's other resource types that wrap
        // bitmaps can also carry it.
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public final AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean isTransformationRequired) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(isTransformationRequired);
    }

    @SuppressWarnings({"CheckResult"})
    @Override
    public final AppRequestOptions apply(BaseRequestOptions<?> other) {
        return (AppRequestOptions) super.apply(other);
    }

    @SuppressWarnings({"CheckResult"})
    @Override
    public final AppRequestOptions autoClone() {
        // After this, a change to locked options works on a copy instead of throwing.
        return (AppRequestOptions) super.autoClone();
    }

    @SuppressWarnings({"CheckResult"})
    @Override
    public final AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @SuppressWarnings({"CheckResult"})
    @Override
    public final AppRequestOptions decode(Class<?> clazz) {
        return (AppRequestOptions) super.decode(clazz);
    }

    @SuppressWarnings({"CheckResult"})
    @Override
    public final AppRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Chooses which stages (source data and/or transformed result) are cached on disk.
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @SuppressWarnings({"CheckResult"})
    @Override
    public final AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    @SuppressWarnings({"CheckResult"})
    @Override
    public final AppRequestOptions lock() {
        // Once locked, further changes throw unless autoClone was set.
        super.lock();
        return this;
    }

    @SuppressWarnings({"CheckResult"})
    @Override
    public final AppRequestOptions optionalCenterCrop() {
        // The optional variants are skipped for resource types that have no matching
        // transformation, instead of failing the load.
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @SuppressWarnings({"CheckResult"})
    @Override
    public final AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @SuppressWarnings({"CheckResult"})
    @Override
    public final AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @SuppressWarnings({"CheckResult"})
    @Override
    public final AppRequestOptions override(int overrideWidth, int overrideHeight) {
        // Target size in pixels for decoding, replacing the size taken from the target view.
        return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @SuppressWarnings({"CheckResult"})
    @Override
    public final AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @SuppressWarnings({"CheckResult"})
    @Override
    public final <T> AppRequestOptions set(Option<T> option, T value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @SuppressWarnings({"CheckResult"})
    @Override
    public final AppRequestOptions signature(
            Key key) {
        // The key becomes part of the cache key, so a different key forces a fresh load instead of
        // a cached hit.
        return (AppRequestOptions) super.signature(key);
    }
}

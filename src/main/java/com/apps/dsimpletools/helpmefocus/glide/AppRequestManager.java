/*
 * RequestManager whose as() creates AppRequestBuilder instances. The casts in loadFromUri,
 * loadFromString, asBitmap and asDrawable rely on the superclass routing those calls through as().
 * setRequestOptions makes sure the stored options are always AppRequestOptions by wrapping any
 * plain RequestOptions. GlideApp casts Glide.with results to this type.
 */
package com.apps.dsimpletools.helpmefocus.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(
            Glide glide, Lifecycle lifecycle,
            RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    public AppRequestBuilder<Drawable> loadFromUri(Uri uri) {
        // The superclass load(Uri) builds a drawable request through as(), so the cast holds.
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    public AppRequestBuilder<Drawable> loadFromString(String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    /**
     * The method provides that the AppRequestOptions options are set for every call of a generic Options <T>
     */
    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        //wrap plain options into AppRequestOptions
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // new AppRequestOptions().apply(toSet) copies every setting from toSet into an
            // instance of the app type.
            super.setRequestOptions(new AppRequestOptions().apply(toSet));
        }
    }

    @NonNull
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // glide and context are inherited fields of the superclass. Passing this ties the builder
        // to this manager's lifecycle.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

}

/*
 * RequestBuilder subclass that narrows the return types of load, apply and clone to
 * AppRequestBuilder, so chained calls keep this type. Each override delegates to the superclass
 * and returns this, or the cast clone. In this code, instances are created only by
 * AppRequestManager.as.
 */
package com.apps.dsimpletools.helpmefocus.glide;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so that outside this package builders come from AppRequestManager.
     */
    AppRequestBuilder(
            Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
    @Override
    public AppRequestBuilder<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        super.apply(requestOptions);
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // The cast holds because cloning keeps the runtime class of this builder.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Uri url) {
        super.load(url);
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }
}

/*
 * Supplies Glide's RequestManagerRetriever with request managers, always building
 * AppRequestManager from exactly the arguments it receives.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.apps.dsimpletools.helpmefocus.glide.AppRequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Makes every request manager an AppRequestManager, as GlideApp's casts expect.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new AppRequestManager(glide, lifecycle, treeNode, context);
    }
}

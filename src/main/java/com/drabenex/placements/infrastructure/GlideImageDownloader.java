/*
 * Downloads banner images ahead of use with Glide, wrapping each load in a Completable. No work
 * starts until the Completable is subscribed, and every subscription starts its own load. The
 * context and request options are package-visible so the subscription and listener classes can
 * reach them.
 */
package com.drabenex.placements.infrastructure;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drabenex.placements.domain.Banner;
import com.drabenex.placements.domain.contract.ImageDownloader;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class GlideImageDownloader implements ImageDownloader {
    final Context context;
    final RequestOptions requestOptions;

    public GlideImageDownloader(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded resource on disk, so
        // later loads of the same URL can skip the network.
        RequestOptions diskCacheStrategyOf = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
        Intrinsics.checkExpressionValueIsNotNull((Object) diskCacheStrategyOf, "RequestOptions.diskCache…Of(DiskCacheStrategy.ALL)");
        this.requestOptions = diskCacheStrategyOf;
    }

    public Completable downloadImage(Banner banner) {
        Intrinsics.checkParameterIsNotNull(banner, "banner");
        Completable completable = Completable.create(new GlideImageDownloader$downloadImage$1(this, banner));
        Intrinsics.checkExpressionValueIsNotNull((Object) completable, "Completable.create { emi…     .preload()\n        }");
        return completable;
    }

    // Does nothing.
    final void logMessage(String message) {
    }
}

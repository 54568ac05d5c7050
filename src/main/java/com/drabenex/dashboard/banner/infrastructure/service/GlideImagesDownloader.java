/*
 * Preloads a banner's image into Glide's cache and exposes the load as a Completable. Glide's
 * listener callbacks complete the Completable or fail it, depending on the outcome.
 */
package com.drabenex.dashboard.banner.infrastructure.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.drabenex.dashboard.banner.domain.model.Banner;
import com.drabenex.dashboard.banner.domain.service.ImagesDownloader;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class GlideImagesDownloader implements ImagesDownloader {
    final Context context;
    /**
     * DiskCacheStrategy.ALL keeps both the original data and the decoded resource on disk, so a
     * later display can reuse the preloaded image.
     */
    final RequestOptions requestOptions;

    public GlideImagesDownloader(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        RequestOptions diskCacheStrategyOf = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
        Intrinsics.checkExpressionValueIsNotNull((Object) diskCacheStrategyOf, "RequestOptions.diskCache\u2026Of(DiskCacheStrategy.ALL)");
        this.requestOptions = diskCacheStrategyOf;
    }

    final void log(String message) {
    }

    @Override
    public Completable downloadImage(final Banner banner) {
        Intrinsics.checkParameterIsNotNull(banner, "banner");
        // Completable.create is lazy, so no download starts until subscription, and each
        // subscription starts its own Glide request.
        Completable completable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                // preload() loads into Glide's caches without a view, so the listener is the only
                // way this Completable learns the outcome.
                Glide.with(context).asBitmap().load(banner.getImageUrl()).apply(requestOptions)
                        .addListener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                    boolean isFirstResource) {
                                log("Failed to download: " + banner.getImageUrl());
                                // Subscribers see a plain RuntimeException; the GlideException
                                // from the callback is not attached to it.
                                emitter.onError(new RuntimeException());
                                // Returning true marks the event as handled, so Glide does not
                                // also pass it to the target's own callback.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                    DataSource dataSource, boolean isFirstResource) {
                                log("Download OK: " + banner.getImageUrl());
                                emitter.onComplete();
                                return true;
                            }
                        }).preload();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object) completable, "Completable.create { emi…     .preload()\n        }");
        return completable;
    }
}

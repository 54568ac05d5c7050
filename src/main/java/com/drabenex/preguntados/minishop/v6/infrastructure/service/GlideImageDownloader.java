/*
 * Downloads asset images ahead of time through Glide, so later displays can come from cache, and
 * exposes each download as a Completable. The package-private fields and log methods are read by
 * the nested subscribe and listener classes.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.service;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drabenex.preguntados.minishop.v6.presentation.model.AssetView;

import io.reactivex.Completable;

public final class GlideImageDownloader implements ImageDownloader {

    final Context context;
    final RequestOptions requestOptions;

    public GlideImageDownloader(final Context context) {
        this.context = context;
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded image on disk.
        final RequestOptions diskCacheStrategyOf = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
        this.requestOptions = diskCacheStrategyOf;

    }


    @Override
    public final Completable downloadImage(final AssetView asset) {
        return Completable.create(new GlideImageDownloader$downloadImage$1(this, asset));
    }

    /**
     * Both log methods ignore their message.
     */
    final void logSuccess(final String string) {
    }

    final void logFailure(final String string) {
    }
}

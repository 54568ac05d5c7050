/*
 * Subscription body of downloadImage. Each subscribe starts a new Glide bitmap preload of the
 * captured asset with the downloader's options, and the listener reports the result to the
 * emitter.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.service;

import com.bumptech.glide.Glide;
import com.drabenex.preguntados.minishop.v6.presentation.model.AssetView;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

final class GlideImageDownloader$downloadImage$1 implements CompletableOnSubscribe {
    GlideImageDownloader$downloadImage$1(GlideImageDownloader $outer, AssetView $asset) {
        this.this$0 = $outer;
        this.$asset = $asset;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        // preload fills Glide's caches without a view, and the AssetView model is served by the
        // loader that MinishopGlideModule registers.
        Glide.with(this.this$0.context).asBitmap().load(this.$asset).apply(this.this$0.requestOptions)
                .addListener(new GlideImageDownloader$downloadImage$1$1(this, emitter)).preload();
    }

    final GlideImageDownloader this$0;
    final AssetView $asset;
}

/*
 * Subscription body of the Completable returned by GlideImageDownloader.downloadImage. Each
 * subscriber starts one Glide bitmap load of the banner's URL with the downloader's disk-cache
 * options, and the attached listener reports the outcome to that subscriber's emitter.
 */
package com.drabenex.placements.infrastructure;

import com.bumptech.glide.Glide;
import com.drabenex.placements.domain.Banner;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

final class GlideImageDownloader$downloadImage$1 implements CompletableOnSubscribe {
    final GlideImageDownloader this$0;
    final Banner $banner;

    GlideImageDownloader$downloadImage$1(GlideImageDownloader glideImageDownloader, Banner banner) {
        this.this$0 = glideImageDownloader;
        this.$banner = banner;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        // preload fills Glide's caches without displaying anything.
        Glide.with(this.this$0.context).asBitmap().load(this.$banner.getImageURL()).apply(this.this$0.requestOptions)
                .addListener(new GlideImageDownloader$downloadImage$1$1(this, emitter)).preload();
    }
}

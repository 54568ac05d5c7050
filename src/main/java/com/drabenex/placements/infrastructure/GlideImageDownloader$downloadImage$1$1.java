/*
 * Glide listener that turns the outcome of one bitmap load into the Completable's terminal signal.
 * A failed load logs the banner URL and emits an error; a finished load logs it and completes.
 */
package com.drabenex.placements.infrastructure;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.CompletableEmitter;

public final class GlideImageDownloader$downloadImage$1$1 implements RequestListener<Bitmap> {
    final GlideImageDownloader$downloadImage$1 this$0;
    final CompletableEmitter $emitter;

    GlideImageDownloader$downloadImage$1$1(GlideImageDownloader$downloadImage$1 onSubscribe, CompletableEmitter emitter) {
        this.this$0 = onSubscribe;
        this.$emitter = emitter;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        this.this$0.this$0.logMessage("Failed to download: " + this.this$0.$banner.getImageURL());
        // The GlideException is not passed on, so subscribers only see a bare RuntimeException.
        this.$emitter.onError(new RuntimeException());
        // Returning true tells Glide the event was handled, so Glide does not go on to notify the
        // target itself.
        return true;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        this.this$0.this$0.logMessage("Download OK: " + this.this$0.$banner.getImageURL());
        this.$emitter.onComplete();
        return true;
    }
}

/*
 * Glide request listener that connects one image preload to an RxJava CompletableEmitter. When the
 * load ends it logs the asset path and then completes or fails the emitter.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.service;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.CompletableEmitter;

public final class GlideImageDownloader$downloadImage$1$1 implements RequestListener<Bitmap> {
    GlideImageDownloader$downloadImage$1$1(GlideImageDownloader$downloadImage$1 $outer, CompletableEmitter $emitter) {
        this.this$0 = $outer;
        this.$emitter = $emitter;
    }

    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        this.this$0.this$0.logFailure("Failed to download: " + this.this$0.$asset.getPath());
        // The GlideException is dropped, so subscribers get a bare RuntimeException. Returning
        // true tells Glide the failure is handled, so the target's own failure callback is not
        // invoked.
        this.$emitter.onError(new RuntimeException());
        return true;
    }

    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        this.this$0.this$0.logSuccess("Download OK: " + this.this$0.$asset.getPath());
        this.$emitter.onComplete();
        // Returning false lets Glide still hand the bitmap to the target.
        return false;
    }

    final GlideImageDownloader$downloadImage$1 this$0;
    final CompletableEmitter $emitter;
}

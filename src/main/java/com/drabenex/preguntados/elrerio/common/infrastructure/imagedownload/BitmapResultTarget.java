package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns the image loader's callbacks into a success (the bitmap) or a failure (its cause) for the
 * onResult callback.
 */
public final class BitmapResultTarget extends CustomTarget<Bitmap> {
    final Function1 onResult;

    BitmapResultTarget(Function1 onResult) {
        super();
        this.onResult = onResult;
    }

    // A failed load is reported as its cause.
    @Override
    public void onLoadFailed(Drawable drawable) {
        this.onResult.invoke(new ImageDownloadFailedException());
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        this.onResult.invoke(resource);
    }

    /**
     * Intentionally empty: no bitmap is released or reported when the load is cleared.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}

package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import f.o;
import kotlin.ResultKt;

/**
 * Turns the image loader's callbacks into a success-or-failure Result for the onResult callback.
 */
public final class BitmapResultTarget extends CustomTarget<Bitmap> {
    final Function1 onResult;

    BitmapResultTarget(Function1 onResult) {
        super();
        this.onResult = onResult;
    }

    // A failed load is reported as a failed Result.
    @Override
    public void onLoadFailed(Drawable drawable) {
        Function1 callback = this.onResult;
        o.a_2 companion = o.e;
        Object failure = ResultKt.a(new ImageDownloadFailedException());
        o.b(failure);
        callback.invoke(o.a(failure));
    }

    @Override
    public void onResourceReady(Bitmap resource, d.d.a.u.m.b_2<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        Function1 callback = this.onResult;
        o.a_2 companion = o.e;
        o.b(resource);
        callback.invoke(o.a(resource));
    }

    /**
     * Intentionally empty: no bitmap is released or reported when the load is cleared.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}

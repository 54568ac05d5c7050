package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d.d.a.u.l.c_2;

import f.e0.c.b_2;
import f.e0.d.m;
import f.o;
import f.p;

/**
 * Turns the image loader's callbacks into a success-or-failure Result for the onResult callback.
 */
public final class BitmapResultTarget extends c_2<Bitmap> {
    final b_2 onResult;

    BitmapResultTarget(b_2 onResult) {
        super();
        this.onResult = onResult;
    }

    // A failed load is reported as a failed Result.
    @Override
    public void onLoadFailed(Drawable drawable) {
        b_2 callback = this.onResult;
        o.a_2 companion = o.e;
        Object failure = p.a(new ImageDownloadFailedException());
        o.b(failure);
        callback.invoke(o.a(failure));
    }

    @Override
    public void onResourceReady(Bitmap resource, d.d.a.u.m.b_2<? super Bitmap> transition) {
        m.b(resource, "resource");
        b_2 callback = this.onResult;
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

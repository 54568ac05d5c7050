package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

import android.graphics.Bitmap;

import e.b.b0;

import f.e0.c.b_2;
import f.e0.d.n;
import f.o;
import f.x;

/**
 * Adapts the boxed Result from BitmapResultTarget into a single success or error on the emitter.
 */
final class ImageResultCallback extends n implements b_2 {
    final b0 emitter;

    @Override
    public Object invoke(Object boxedResult) {
        onResult(((o) boxedResult).a());
        return x.a;
    }

    // Forwards a successful bitmap or the failure cause to the emitter.
    public final void onResult(Object result) {
        // A successful Result carries the bitmap itself. A failed one yields a cause below.
        if (o.f(result)) {
            this.emitter.onSuccess((Bitmap) result);
        }
        Throwable error = o.c(result);
        if (error != null) {
            this.emitter.onError(error);
        }
    }

    ImageResultCallback(b0 emitter) {
        super(1);
        this.emitter = emitter;
    }
}

package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

import android.graphics.Bitmap;

import io.reactivex.SingleEmitter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import f.o;
import kotlin.Unit;

/**
 * Adapts the boxed Result from BitmapResultTarget into a single success or error on the emitter.
 */
final class ImageResultCallback extends Lambda implements Function1 {
    final SingleEmitter emitter;

    @Override
    public Object invoke(Object boxedResult) {
        onResult(((o) boxedResult).a());
        return Unit.INSTANCE;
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

    ImageResultCallback(SingleEmitter emitter) {
        super(1);
        this.emitter = emitter;
    }
}

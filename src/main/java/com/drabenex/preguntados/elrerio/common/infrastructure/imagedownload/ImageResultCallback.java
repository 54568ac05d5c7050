package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

import android.graphics.Bitmap;

import io.reactivex.SingleEmitter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Adapts the bitmap or failure cause from BitmapResultTarget into a single success or error on the emitter.
 */
final class ImageResultCallback extends Lambda implements Function1 {
    final SingleEmitter emitter;

    @Override
    public Object invoke(Object result) {
        onResult(result);
        return Unit.INSTANCE;
    }

    // Forwards a successful bitmap or the failure cause to the emitter.
    public final void onResult(Object result) {
        // A success carries the bitmap itself. A failure carries its cause.
        if (result instanceof Bitmap) {
            this.emitter.onSuccess((Bitmap) result);
        }
        if (result instanceof Throwable) {
            this.emitter.onError((Throwable) result);
        }
    }

    ImageResultCallback(SingleEmitter emitter) {
        super(1);
        this.emitter = emitter;
    }
}

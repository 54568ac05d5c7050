package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

import android.content.Context;
import android.graphics.Bitmap;

import d.d.a.e_2;

import e.b.a0;
import e.b.b0;
import e.b.d0;

import f.e0.c.b_2;
import f.e0.d.m;
import f.o;
import f.x;

/**
 * Loads images by URL into bitmaps and delivers each result to the caller's emitter.
 */
public final class ImageDownloader {
    private final Context applicationContext;

    public ImageDownloader(Context context) {
        m.b(context, "context");
        // Keeps the application context rather than the one passed in, so holding this object does
        // not keep an Activity alive.
        this.applicationContext = context.getApplicationContext();
    }

    private final void performDownload(String imageUrl, b_2<? super o<Bitmap>, x> onResult) {
        e_2.f(this.applicationContext).asBitmap().load_5(imageUrl).into(new BitmapResultTarget(onResult));
    }

    public final a0<Bitmap> download(final String imageUrl) {
        m.b(imageUrl, "imageUrl");
        // The load starts only when the emitter callback runs. Its outcome is forwarded by
        // ImageResultCallback.
        a0<Bitmap> single = a0.a(new d0() {
            @Override
            public final void a(b0 emitter) {
                m.b(emitter, "emitter");
                ImageDownloader.this.performDownload(imageUrl, new ImageResultCallback(emitter));
            }
        });
        m.a((Object) single, "Single.create { emitter …}\n            }\n        }");
        return single;
    }
}

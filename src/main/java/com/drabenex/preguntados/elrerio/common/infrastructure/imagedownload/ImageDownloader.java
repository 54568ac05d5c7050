/*
 * Wraps a Glide bitmap load of a URL as an RxJava Single. download defers the work until
 * subscription. performDownload then starts Glide with a BitmapResultTarget, whose
 * ImageResultCallback emits the bitmap as success or the failure as an error.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ImageDownloader {
    private final Context applicationContext;

    public ImageDownloader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Holding the application context rather than the caller's ties Glide requests to the
        // application lifecycle instead of an Activity's.
        this.applicationContext = context.getApplicationContext();
    }

    private final void performDownload(String imageUrl, Function1<Object, Unit> onResult) {
        Glide.with(this.applicationContext).asBitmap().load(imageUrl).into(new BitmapResultTarget(onResult));
    }

    public final Single<Bitmap> download(final String imageUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        // Each subscription starts a new load, so subscribing twice downloads twice.
        Single<Bitmap> single = Single.create(new SingleOnSubscribe<Bitmap>() {
            @Override
            public final void subscribe(SingleEmitter<Bitmap> emitter) {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                ImageDownloader.this.performDownload(imageUrl, new ImageResultCallback(emitter));
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "Single.create { emitter …}\n            }\n        }");
        return single;
    }
}

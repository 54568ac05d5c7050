/*
 * Hands each successfully downloaded bitmap back to ImageDownloadService, which stores it under
 * the URL this consumer was created for.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class SaveImageConsumer<T> implements Consumer<Bitmap> {
    final String imageUrl;
    final ImageDownloadService imageDownloadService;

    @Override
    public final void accept(Bitmap bitmap) {
        ImageDownloadService service = this.imageDownloadService;
        String url = this.imageUrl;
        // Rejects a null bitmap before it reaches the repository; "it" only names the value in the
        // failure message.
        Intrinsics.checkNotNullParameter(bitmap, "it");
        service.storeImage(url, bitmap);
    }

    SaveImageConsumer(String imageUrl, ImageDownloadService imageDownloadService) {
        this.imageUrl = imageUrl;
        this.imageDownloadService = imageDownloadService;
    }
}

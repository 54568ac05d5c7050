package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

import android.graphics.Bitmap;

import e.b.j0.f_2;

import f.e0.d.m;

/**
 * Stores a downloaded bitmap under the URL it was requested with, through the owning
 * ImageDownloadService.
 */
final class SaveImageConsumer<T> implements f_2<Bitmap> {
    final String imageUrl;
    final ImageDownloadService imageDownloadService;

    @Override
    public final void accept(Bitmap bitmap) {
        ImageDownloadService service = this.imageDownloadService;
        String url = this.imageUrl;
        // The bitmap is expected non-null here because the repository rejects a null bitmap.
        m.a((Object) bitmap, "it");
        service.storeImage(url, bitmap);
    }

    SaveImageConsumer(String imageUrl, ImageDownloadService imageDownloadService) {
        this.imageUrl = imageUrl;
        this.imageDownloadService = imageDownloadService;
    }
}

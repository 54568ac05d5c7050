package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

import android.graphics.Bitmap;

import e.b.b_2;

import f.a0.i_2;
import f.e0.d.m;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a batch of image URLs and caches each bitmap in the repository, keyed by its URL.
 */
public final class ImageDownloadService {

    private final ImageDownloader imageDownloader;

    private final ImageRepository imageRepository;

    /**
     * Package-private so SaveImageConsumer can write into the repository once a bitmap arrives.
     */
    final void storeImage(String imageUrl, Bitmap bitmap) {
        this.imageRepository.set(imageUrl, bitmap);
    }

    public final b_2 downloadImages(List<String> imagesUrl) {
        m.b(imagesUrl, "imagesUrl");
        b_2 completable = b_2.a(createDownloadActions(imagesUrl));
        m.a((Object) completable, "Completable.merge(downlo…ImagesActions(imagesUrl))");
        return completable;
    }

    public ImageDownloadService(ImageRepository imageRepository, ImageDownloader imageDownloader) {
        m.b(imageRepository, "imageRepository");
        m.b(imageDownloader, "imageDownloader");
        this.imageRepository = imageRepository;
        this.imageDownloader = imageDownloader;
    }

    // Each download stores the image in the repository once it succeeds.
    private final List<b_2> createDownloadActions(List<String> imagesUrl) {
        Iterable<String> imageUrls = imagesUrl;
        ArrayList<b_2> downloadActions = new ArrayList<>(i_2.a(imageUrls, 10));
        for (String imageUrl : imageUrls) {
            // Each download stores its own bitmap, so a failing URL does not remove images already
            // stored.
            downloadActions.add(this.imageDownloader.download(imageUrl).d(new SaveImageConsumer(imageUrl, this)).f());
        }
        return downloadActions;
    }
}

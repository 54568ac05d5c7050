/*
 * Downloads a list of image URLs and caches each bitmap in an ImageRepository under its URL.
 * downloadImages asks ImageDownloader for one Single per URL, attaches a SaveImageConsumer that
 * stores the bitmap through storeImage when that download succeeds, and merges the resulting
 * Completables into one. Nothing is fetched until the returned Completable is subscribed.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

import android.graphics.Bitmap;

import io.reactivex.Completable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ImageDownloadService {

    private final ImageDownloader imageDownloader;

    private final ImageRepository imageRepository;

    /**
     * Called by SaveImageConsumer after each successful download; what happens to a URL that is
     * stored twice is up to the repository.
     */
    final void storeImage(String imageUrl, Bitmap bitmap) {
        this.imageRepository.set(imageUrl, bitmap);
    }

    public final Completable downloadImages(List<String> imagesUrl) {
        Intrinsics.checkNotNullParameter(imagesUrl, "imagesUrl");
        // The merge subscribes to every download at once. It completes when all of them complete
        // and fails on the first error. An empty list completes at once.
        Completable completable = Completable.merge(createDownloadActions(imagesUrl));
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.merge(downlo…ImagesActions(imagesUrl))");
        return completable;
    }

    public ImageDownloadService(ImageRepository imageRepository, ImageDownloader imageDownloader) {
        Intrinsics.checkNotNullParameter(imageRepository, "imageRepository");
        Intrinsics.checkNotNullParameter(imageDownloader, "imageDownloader");
        this.imageRepository = imageRepository;
        this.imageDownloader = imageDownloader;
    }

    // Each download stores the image in the repository once it succeeds.
    private final List<Completable> createDownloadActions(List<String> imagesUrl) {
        Iterable<String> imageUrls = imagesUrl;
        // Sized to the list length, or to 10 if the iterable is not a Collection.
        ArrayList<Completable> downloadActions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(imageUrls, 10));
        for (String imageUrl : imageUrls) {
            // ignoreElement drops the bitmap, leaving only completion or error for the merge.
            downloadActions.add(this.imageDownloader.download(imageUrl).doOnSuccess(new SaveImageConsumer(imageUrl, this)).ignoreElement());
        }
        return downloadActions;
    }
}

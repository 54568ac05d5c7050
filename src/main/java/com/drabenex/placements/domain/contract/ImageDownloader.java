/*
 * Contract for fetching one banner's image, signalling completion or failure through a
 * Completable.
 */
package com.drabenex.placements.domain.contract;

import com.drabenex.placements.domain.Banner;

import io.reactivex.Completable;

public interface ImageDownloader {
    Completable downloadImage(Banner banner);
}

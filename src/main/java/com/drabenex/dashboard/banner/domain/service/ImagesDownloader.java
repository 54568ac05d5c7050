/*
 * Contract for fetching one banner's image, completing once it is loaded and failing otherwise.
 */
package com.drabenex.dashboard.banner.domain.service;

import com.drabenex.dashboard.banner.domain.model.Banner;

import io.reactivex.Completable;

public interface ImagesDownloader {

    Completable downloadImage(Banner banner);
}

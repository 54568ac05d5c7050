/*
 * Loads the placements from the repository, takes their banners and downloads each banner's image,
 * returning only the banners whose download completed.
 */
package com.drabenex.placements.domain.action

import com.drabenex.placements.domain.model.Banner
import com.drabenex.placements.domain.model.Banners
import com.drabenex.placements.domain.model.Placements
import com.drabenex.placements.domain.repository.PlacementsRepository
import com.drabenex.placements.domain.service.ImageDownloader
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class GetBanners(private val placementsRepository: PlacementsRepository,
                 private val imagesDownloader: ImageDownloader) {

    /**
     * flatMapMaybe merges downloads as they finish, so the result follows completion order and can
     * differ from repository order; with no banners, toList still emits an empty list, giving
     * empty Banners.
     */
    operator fun invoke(): Single<Banners> {

        return placementsRepository.getPlacements().map(ExtractBanners).flattenAsObservable(BannersToList).flatMapMaybe { loadBannerImage(it) }.toList().map(WrapBanners)

    }

    // A banner whose image fails to download is dropped
    internal fun loadBannerImage(banner: Banner): Maybe<Banner> = imagesDownloader.downloadImage(banner).andThen(Maybe.just(banner)).onErrorResumeWith(Maybe.empty())

    private object ExtractBanners : Function<Placements, Banners> {
        override fun apply(it: Placements): Banners = it.banners
    }

    private object BannersToList : Function<Banners, Iterable<Banner>> {
        override fun apply(it: Banners): Iterable<Banner> = it.asIterable()
    }

    /**
     * Rebuilds the banner collection from whatever survived the download step.
     */
    private object WrapBanners : Function<List<Banner>, Banners> {
        override fun apply(it: List<Banner>) = Banners(it)
    }

}

/*
 * Refreshes placements from the repository, then downloads the images for each of the four lists
 * one item at a time. Only the items whose download completed are kept. The filtered lists are
 * zipped into a new Placements, so the result emits only after every download has finished or
 * failed.
 */
package com.drabenex.placements.domain.action

import com.drabenex.placements.domain.model.Banners
import com.drabenex.placements.domain.model.Events
import com.drabenex.placements.domain.model.GameModes
import com.drabenex.placements.domain.model.Pills
import com.drabenex.placements.domain.model.Placements
import com.drabenex.placements.domain.repository.PlacementsRepository
import com.drabenex.placements.domain.service.ImageDownloader
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Fetches fresh placements and downloads their images first. As in GetBanners and GetEvents, an
 * item whose image fails to download is dropped; repository errors propagate.
 */
class UpdatePlacements(private val placementsRepository: PlacementsRepository,
                       private val imagesDownloader: ImageDownloader) {

    /**
     * If updatePlacements fails, no download starts and the Single fails. For example, three
     * banners whose second image fails give Banners holding the first and third.
     */
    operator fun invoke(): Single<Placements> =
        placementsRepository.updatePlacements().flatMap { placements ->
            Single.zip(
                withImages(placements.banners) { imagesDownloader.downloadImage(it) }.map(::Banners),
                withImages(placements.pills) { imagesDownloader.downloadImage(it.imageURL) }.map(::Pills),
                withImages(placements.gameModes) { imagesDownloader.downloadImage(it) }.map(::GameModes),
                withImages(placements.events) { imagesDownloader.downloadImage(it) }.map(::Events)
            ) { banners, pills, gameModes, events -> Placements(banners, pills, gameModes, events) }
        }

    // Keeps the input order
    private fun <T : Any> withImages(items: Iterable<T>, download: (T) -> Completable): Single<List<T>> =
        Observable.fromIterable(items)
            .concatMapMaybe { item -> download(item).andThen(Maybe.just(item)).onErrorResumeWith(Maybe.empty()) }
            .toList()
}

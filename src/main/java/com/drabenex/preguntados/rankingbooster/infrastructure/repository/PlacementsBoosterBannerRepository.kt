/*
 * Finds the ranking booster banner in the placements stream by mapping each emission to its banner
 * list and then to the matching banner.
 */
package com.drabenex.preguntados.rankingbooster.infrastructure.repository

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.rankingbooster.domain.repository.BoosterBannerRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

class PlacementsBoosterBannerRepository(private val placementsObservable: Observable<PlacementsModule.Placements>) :
    BoosterBannerRepository {

    /**
     * Only the first emission is used. An empty stream errors with NoSuchElementException, as does
     * a missing banner.
     */
    override fun get(): Single<PlacementsModule.Banner> = placementsObservable.map(BannerListMapper)
        .map(BannerFinder)
        .firstOrError()
}

package com.drabenex.preguntados.rankingbooster.infrastructure.repository

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.rankingbooster.domain.repository.BoosterBannerRepository
import ht.d0_2
import ht.u_2

/**
 * Picks the booster banner out of the placements source.
 */
class PlacementsBoosterBannerRepository(private val placementsObservable: u_2<PlacementsModule.Placements>) :
    BoosterBannerRepository {

    /**
     * The list is narrowed first, then BannerFinder picks the booster banner.
     */
    override fun get(): d0_2<PlacementsModule.Banner> = placementsObservable.map(BannerListMapper)
        .map(BannerFinder)
        .firstOrError()
}

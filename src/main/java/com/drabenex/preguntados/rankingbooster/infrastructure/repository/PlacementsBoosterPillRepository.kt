package com.drabenex.preguntados.rankingbooster.infrastructure.repository

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.rankingbooster.domain.repository.BoosterPillRepository
import ht.d0_2
import ht.u_2

/**
 * Picks the booster pill out of the placements source.
 */
class PlacementsBoosterPillRepository(private val placementsObservable: u_2<PlacementsModule.Placements>) :
    BoosterPillRepository {

    /**
     * The list is narrowed first, then PillFinder picks the booster pill.
     */
    override fun get(): d0_2<PlacementsModule.Pill> = placementsObservable.map(PillListMapper)
        .map(PillFinder)
        .firstOrError()
}

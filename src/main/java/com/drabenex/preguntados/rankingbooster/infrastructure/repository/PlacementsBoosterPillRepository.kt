/*
 * Finds the ranking booster pill in the placements stream by mapping each emission to its pill
 * list and then to the matching pill.
 */
package com.drabenex.preguntados.rankingbooster.infrastructure.repository

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.rankingbooster.domain.repository.BoosterPillRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

class PlacementsBoosterPillRepository(private val placementsObservable: Observable<PlacementsModule.Placements>) :
    BoosterPillRepository {

    /**
     * Only the first emission is used. An empty stream and a missing pill both end in
     * NoSuchElementException.
     */
    override fun get(): Single<PlacementsModule.Pill> = placementsObservable.map(PillListMapper)
        .map(PillFinder)
        .firstOrError()
}

/*
 * Turns placement module data into the events domain: findEvents converts each emission of the
 * placements stream, and updateEvents converts the one result of a refresh, each through its own
 * mapper object.
 */
package com.drabenex.preguntados.events.domain.repository

import com.drabenex.preguntados.events.domain.model.PlacementsEvents
import com.drabenex.placements.PlacementsModule
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

class AppPlacementEventsRepository(private val placementsObservable: Observable<PlacementsModule.Placements>,
                                   private val updatePlacementsSingle: Single<PlacementsModule.Placements>) : PlacementEventsRepository {

    override fun findEvents(): Observable<PlacementsEvents> = placementsObservable.map(FindEventsMapper)

    override fun updateEvents(): Single<PlacementsEvents> = updatePlacementsSingle.map(UpdateEventsMapper)
}

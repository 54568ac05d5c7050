/*
 * Contract for reading placement events: findEvents may emit repeatedly, while updateEvents yields
 * one refreshed result or an error.
 */
package com.drabenex.preguntados.events.domain.repository

import com.drabenex.preguntados.events.domain.model.PlacementsEvents
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

interface PlacementEventsRepository {
    fun findEvents(): Observable<PlacementsEvents>
    fun updateEvents(): Single<PlacementsEvents>
}

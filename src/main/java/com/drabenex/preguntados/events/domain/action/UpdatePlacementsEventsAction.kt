/*
 * Exposes the repository's updateEvents as an invocable action that returns a Single of the
 * refreshed placement events.
 */
package com.drabenex.preguntados.events.domain.action

import com.drabenex.preguntados.events.domain.model.PlacementsEvents
import com.drabenex.preguntados.events.domain.repository.PlacementEventsRepository
import io.reactivex.rxjava3.core.Single

class UpdatePlacementsEventsAction(private val placementsRepository: PlacementEventsRepository) {

    operator fun invoke(): Single<PlacementsEvents> = placementsRepository.updateEvents()
}

/*
 * Converts the single refreshed placements result into PlacementsEvents with the same steps as
 * FindEventsMapper, kept as a separate object for the update path.
 */
package com.drabenex.preguntados.events.domain.repository

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.events.domain.model.PlacementsEvents
import io.reactivex.rxjava3.functions.Function

object UpdateEventsMapper : Function<PlacementsModule.Placements, PlacementsEvents> {

    override fun apply(placements: PlacementsModule.Placements): PlacementsEvents = placements.toEvents()

    private fun PlacementsModule.Placements.toEvents(): PlacementsEvents = PlacementsEvents(this.toPlacementEvents())
}

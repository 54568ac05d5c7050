/*
 * Maps each placements emission from the observable stream into a PlacementsEvents that wraps the
 * converted event list.
 */
package com.drabenex.preguntados.events.domain.repository

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.events.domain.model.PlacementsEvents
import io.reactivex.rxjava3.functions.Function

/**
 * Stateless singleton, reusable across every map call.
 */
object FindEventsMapper : Function<PlacementsModule.Placements, PlacementsEvents> {

    override fun apply(placements: PlacementsModule.Placements): PlacementsEvents = placements.toEvents()

    private fun PlacementsModule.Placements.toEvents(): PlacementsEvents = PlacementsEvents(this.toPlacementEvents())
}

package com.drabenex.preguntados.events.domain.repository

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.events.domain.model.PlacementsEvents
import lt.o_2

/**
 * Stateless object, so one shared instance serves every mapping; events keep their source order.
 */
object FindEventsMapper : o_2<PlacementsModule.Placements, PlacementsEvents> {

    override fun apply(placements: PlacementsModule.Placements): PlacementsEvents = placements.toEvents()

    private fun PlacementsModule.Placements.toEvents(): PlacementsEvents = PlacementsEvents(this.toPlacementEvents())
}

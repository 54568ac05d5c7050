package com.drabenex.preguntados.events.domain.repository

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.events.domain.model.PlacementsEvents
import lt.o_2

/**
 * Converts exactly as FindEventsMapper does; editing one leaves the other unchanged.
 */
object UpdateEventsMapper : o_2<PlacementsModule.Placements, PlacementsEvents> {

    override fun apply(placements: PlacementsModule.Placements): PlacementsEvents = placements.toEvents()

    private fun PlacementsModule.Placements.toEvents(): PlacementsEvents = PlacementsEvents(this.toPlacementEvents())
}

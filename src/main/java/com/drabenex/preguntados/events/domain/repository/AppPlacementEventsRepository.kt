package com.drabenex.preguntados.events.domain.repository

import com.drabenex.preguntados.events.domain.model.PlacementsEvents
import com.drabenex.placements.PlacementsModule
import ht.d0_2
import ht.u_2

class AppPlacementEventsRepository(private val placementsObservable: u_2<PlacementsModule.Placements>,
                                   private val updatePlacementsSingle: d0_2<PlacementsModule.Placements>) : PlacementEventsRepository {

    /**
     * Both methods convert through the same toPlacementEvents rules, so found and updated events
     * always have identical shape.
     */
    override fun findEvents(): u_2<PlacementsEvents> = placementsObservable.map(FindEventsMapper)

    override fun updateEvents(): d0_2<PlacementsEvents> = updatePlacementsSingle.z(UpdateEventsMapper)
}

package com.drabenex.preguntados.events.domain.repository

import com.drabenex.preguntados.events.domain.model.PlacementsEvents
import ht.d0_2
import ht.u_2

/**
 * Both methods return events already converted to the domain model.
 */
interface PlacementEventsRepository {
    fun findEvents(): u_2<PlacementsEvents>
    fun updateEvents(): d0_2<PlacementsEvents>
}

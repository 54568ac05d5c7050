package com.drabenex.placements.domain.repository

import com.drabenex.placements.domain.model.Placements
import ht.d0_2

/**
 * getPlacements serves the data already held, while updatePlacements fetches fresh data from the
 * source.
 */
interface PlacementsRepository {
    fun getPlacements(): d0_2<Placements>
    fun updatePlacements(): d0_2<Placements>
}

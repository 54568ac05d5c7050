package com.drabenex.dashboard.domain.contract

import com.drabenex.dashboard.domain.model.Placement
import ht.d0_2

interface PlacementsRepository {

    /**
     * Both share one return type; each placements action calls exactly one.
     */
    fun updatePlacements(): d0_2<Placement>
    fun getCachedPlacements(): d0_2<Placement>
}

package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.contract.PlacementsRepository
import com.drabenex.dashboard.domain.model.Placement
import ht.d0_2

class ReloadPlacementsAction(private val placementsRepository: PlacementsRepository) {

    /**
     * Delegates to getCachedPlacements, whereas UpdatePlacementsAction calls updatePlacements
     * instead.
     */
    operator fun invoke(): d0_2<Placement> = placementsRepository.getCachedPlacements()
}

package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.contract.PlacementsRepository
import com.drabenex.dashboard.domain.model.Placement
import ht.d0_2

class UpdatePlacementsAction(private val placementsRepository: PlacementsRepository) {

    /**
     * Delegates to updatePlacements, whereas ReloadPlacementsAction reads getCachedPlacements
     * instead.
     */
    operator fun invoke(): d0_2<Placement> = placementsRepository.updatePlacements()
}

/*
 * Exposes the repository's cached placements read as a callable action, the counterpart of the
 * action that calls updatePlacements.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.contract.PlacementsRepository
import com.drabenex.dashboard.domain.model.Placement
import io.reactivex.rxjava3.core.Single

class ReloadPlacementsAction(private val placementsRepository: PlacementsRepository) {

    operator fun invoke(): Single<Placement> = placementsRepository.getCachedPlacements()
}

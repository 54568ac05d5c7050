/*
 * Exposes the repository's refreshing placements call as a callable action, the counterpart of the
 * action that reads cached placements.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.contract.PlacementsRepository
import com.drabenex.dashboard.domain.model.Placement
import io.reactivex.rxjava3.core.Single

class UpdatePlacementsAction(private val placementsRepository: PlacementsRepository) {

    operator fun invoke(): Single<Placement> = placementsRepository.updatePlacements()
}

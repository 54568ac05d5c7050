/*
 * Contract offering a refreshing read and a cached read of placements, each emitting one
 * Placement.
 */
package com.drabenex.dashboard.domain.contract

import com.drabenex.dashboard.domain.model.Placement
import io.reactivex.rxjava3.core.Single

interface PlacementsRepository {

    fun updatePlacements(): Single<Placement>
    fun getCachedPlacements(): Single<Placement>
}

/*
 * Contract for reading current placements and refreshing them, each returned as an RxJava Single.
 */
package com.drabenex.placements.domain.repository

import com.drabenex.placements.domain.model.Placements
import io.reactivex.rxjava3.core.Single

interface PlacementsRepository {
    fun getPlacements(): Single<Placements>
    fun updatePlacements(): Single<Placements>
}

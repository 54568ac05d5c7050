/*
 * Keeps the latest saved placements in a field, with empty placements as the fallback.
 */
package com.drabenex.placements.infrastructure.repository

import com.drabenex.placements.domain.model.Placements
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class InMemoryPlacementsRepository {

    private var placements: Placements? = null

    fun getPlacements(): Single<Placements> {
        // Reads the field at call time, so a save that finishes before subscription is not seen by
        // this Single.
        return Single.just(placements ?: Placements.empty())
    }

    fun savePlacements(placements: Placements): Completable {
        // The write happens only when the Completable is subscribed.
        return Completable.fromRunnable {
            this.placements = placements
        }
    }
}

/*
 * Serves reads from the in-memory store and refreshes that store from the API, so getPlacements
 * returns empty placements until an update has been saved.
 */
package com.drabenex.placements.infrastructure.repository

import com.drabenex.placements.domain.model.Placements
import com.drabenex.placements.domain.repository.PlacementsRepository
import io.reactivex.rxjava3.core.Single

class CachedPlacementsRepository(
    private val inMemoryPlacementsRepository: InMemoryPlacementsRepository,
    private val apiPlacementsRepository: ApiPlacementsRepository
) : PlacementsRepository {

    override fun getPlacements(): Single<Placements> {
        return inMemoryPlacementsRepository.getPlacements()
    }

    override fun updatePlacements(): Single<Placements> {
        // Emits the fetched value only after the save completes; a fetch error skips the save and
        // keeps the old cache.
        return apiPlacementsRepository.updatePlacements().flatMap { placements ->
            inMemoryPlacementsRepository.savePlacements(placements)
                .andThen(Single.defer { Single.just(placements) })
        }
    }
}

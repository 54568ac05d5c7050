package com.drabenex.placements.infrastructure.repository

import com.drabenex.placements.domain.model.Placements
import com.drabenex.placements.domain.repository.PlacementsRepository
import ht.d0_2

class CachedPlacementsRepository(
    private val inMemoryPlacementsRepository: InMemoryPlacementsRepository,
    private val apiPlacementsRepository: ApiPlacementsRepository
) : PlacementsRepository {

    /**
     * This reads only the in-memory copy and never calls the API, so it returns empty data until
     * an update has run.
     */
    override fun getPlacements(): d0_2<Placements> {
        return inMemoryPlacementsRepository.getPlacements()
    }

    override fun updatePlacements(): d0_2<Placements> {
        // The API result is handed to savePlacements, so later reads through getPlacements see it.
        return apiPlacementsRepository.updatePlacements().q { placements ->
            inMemoryPlacementsRepository.savePlacements(placements)
                .g(d0_2.h { d0_2.y(placements) })
        }
    }
}

package com.drabenex.placements.infrastructure.repository

import com.drabenex.placements.domain.model.Placements
import ht.b_2
import ht.d0_2

class InMemoryPlacementsRepository {

    /**
     * This stays null until savePlacements assigns it. Readers get Placements.empty() instead of
     * null.
     */
    private var placements: Placements? = null

    fun getPlacements(): d0_2<Placements> {
        return d0_2.y(placements ?: Placements.empty())
    }

    fun savePlacements(placements: Placements): b_2 {
        return b_2.E {
            this.placements = placements
        }
    }
}

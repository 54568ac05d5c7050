/*
 * Keeps only the latest Round in memory; put overwrites it, clear resets it to null, and find
 * returns copy() of the stored round or null.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.repository

import com.drabenex.preguntados.elrerio.match.core.domain.model.Round
import com.drabenex.preguntados.elrerio.match.core.domain.repository.LastRoundRepository

class InMemoryLastRoundRepository : LastRoundRepository {

    private var round: Round? = null

    override fun clear() {
        round = null
    }

    override fun find(): Round? = round?.copy()

    override fun put(round: Round) {
        this.round = round
    }
}

/*
 * Holds at most one flash match opponent in memory: save replaces it, removeOpponent clears it,
 * and find returns it or null; nothing outlives this instance.
 */
package com.drabenex.dashboard.infrastructure.repository

import com.drabenex.dashboard.domain.contract.FlashMatchRepository
import com.drabenex.dashboard.domain.model.FlashMatchOpponent

class InMemoryFlashMatchRepository : FlashMatchRepository {
    private var opponent: FlashMatchOpponent? = null

    override fun find(): FlashMatchOpponent? {
        return opponent
    }

    override fun removeOpponent() {
        opponent = null
    }

    override fun save(opponentToSave: FlashMatchOpponent) {
        opponent = opponentToSave
    }
}

/*
 * Keeps a single Score in memory; put replaces any earlier value, and find returns the latest one,
 * or null before any put or after clean.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Score
import com.drabenex.preguntados.survival.v2.ranking.core.repository.PlayerScoreRepository

class InMemoryPlayerScoreRepository : PlayerScoreRepository {

    private var score: Score? = null
    override fun clean() {
        score = null
    }

    override fun find(): Score? = score

    override fun put(score: Score) {
        this.score = score
    }

}

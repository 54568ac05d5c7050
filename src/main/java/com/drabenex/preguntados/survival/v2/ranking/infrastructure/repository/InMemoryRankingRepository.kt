/*
 * Keeps a single Ranking in memory; put replaces any earlier value, and find returns the latest
 * one, or null before any put or after clean.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Ranking
import com.drabenex.preguntados.survival.v2.ranking.core.repository.RankingRepository

class InMemoryRankingRepository : RankingRepository {

    private var ranking: Ranking? = null
    override fun clean() {
        ranking = null
    }

    override fun find(): Ranking? = ranking

    override fun put(ranking: Ranking) {
        this.ranking = ranking
    }
}

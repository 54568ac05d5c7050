/*
 * Keeps the latest Ranking in a single nullable field; put overwrites it, and find returns null
 * before the first put and again after clean.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.repository

import com.drabenex.preguntados.ranking.v4.core.domain.Ranking
import com.drabenex.preguntados.ranking.v4.core.repository.RankingRepository

class InMemoryRankingRepository : RankingRepository {

    private var ranking: Ranking? = null

    override fun find(): Ranking? = ranking

    override fun put(ranking: Ranking) {
        this.ranking = ranking
    }

    override fun clean() {
        ranking = null
    }
}

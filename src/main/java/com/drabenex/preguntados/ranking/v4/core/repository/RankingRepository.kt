package com.drabenex.preguntados.ranking.v4.core.repository

import com.drabenex.preguntados.ranking.v4.core.domain.Ranking

/**
 * Reads, replaces and clears a ranking, and find may return null.
 */
interface RankingRepository {

    fun find(): Ranking?

    fun put(ranking: Ranking)

    fun clean()
}

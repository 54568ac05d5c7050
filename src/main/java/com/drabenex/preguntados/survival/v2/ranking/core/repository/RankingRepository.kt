/*
 * Contract for a Ranking store: find reads it as nullable, put writes it and clean is declared for
 * clearing.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.repository

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Ranking

interface RankingRepository {

    fun find(): Ranking?

    fun put(ranking: Ranking)

    fun clean()

}

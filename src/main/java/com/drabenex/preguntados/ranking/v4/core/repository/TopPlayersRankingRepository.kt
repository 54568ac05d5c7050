package com.drabenex.preguntados.ranking.v4.core.repository

import com.drabenex.preguntados.ranking.v4.core.domain.topPlayers.TopPlayersRanking

/**
 * Stores top players rankings keyed by a season id and league id pair.
 */
interface TopPlayersRankingRepository {

    fun find(seasonId: Long, leagueId: Long): TopPlayersRanking?

    fun put(seasonId: Long, leagueId: Long, topPlayersRanking: TopPlayersRanking)

    /**
     * Takes no key, unlike find and put.
     */
    fun clean()
}

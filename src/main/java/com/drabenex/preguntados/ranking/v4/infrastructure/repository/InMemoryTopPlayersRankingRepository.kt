/*
 * Caches top players rankings in memory keyed by season id and ranking id, so several season and
 * ranking pairs can be held at once. put overwrites any entry for the same pair, find returns null
 * for a pair never stored, and clean writes a debug log line and then empties the whole cache.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.repository

import android.util.Log
import com.drabenex.preguntados.ranking.v4.core.domain.topPlayers.TopPlayersRanking
import com.drabenex.preguntados.ranking.v4.core.repository.TopPlayersRankingRepository

class InMemoryTopPlayersRankingRepository : TopPlayersRankingRepository {

    private var topPlayersRanking = mutableMapOf<PlayerSeason, TopPlayersRanking>()

    override fun find(seasonId: Long, rankingId: Long): TopPlayersRanking? {
        return topPlayersRanking[PlayerSeason(seasonId, rankingId)]
    }

    override fun put(seasonId: Long, rankingId: Long, topPlayersRanking: TopPlayersRanking) {
        val playerSeason = PlayerSeason(seasonId, rankingId)
        this.topPlayersRanking[playerSeason] = topPlayersRanking
    }

    override fun clean() {
        Log.d("top players ranking", "cleaned")
        topPlayersRanking.clear()
    }
}

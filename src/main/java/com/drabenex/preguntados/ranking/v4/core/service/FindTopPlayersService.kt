package com.drabenex.preguntados.ranking.v4.core.service

import io.reactivex.rxjava3.core.Maybe

/**
 * Fetches top players for a season and league as a Maybe, which may complete empty.
 */
interface FindTopPlayersService {

    fun find(seasonId: Long, leagueId: Long): Maybe<TopPlayersRankingResponse>

}

/*
 * Calls the ranking endpoints for the current session's player. collectReward posts a collect
 * request, and findRankingStatus fetches RankingData and turns it into a
 * RankingStatusService.Response through the injected parser. Both calls send the fixed API version
 * and the session's user tag.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.ranking.core.service.RankingStatusService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class ApiRankingStatusService(
    private val rankingClient: RankingClient,
    private val sessionConfiguration: SessionConfiguration,
    private val rankingDataParser: RankingDataParser
) : RankingStatusService {

    override fun collectReward(): Completable {
        return rankingClient.collect(version = RankingClient.VERSION, tag = sessionConfiguration.userTag, userId = sessionConfiguration.getPlayerId())
    }

    override fun findRankingStatus(): Maybe<RankingStatusService.Response> {
        // If the client's Maybe is empty, the result stays empty and the parser is not called.
        return rankingClient.findRanking(version = RankingClient.VERSION, tag = sessionConfiguration.userTag, userId = sessionConfiguration.getPlayerId())
            .map(rankingDataParser::parse)
    }


}

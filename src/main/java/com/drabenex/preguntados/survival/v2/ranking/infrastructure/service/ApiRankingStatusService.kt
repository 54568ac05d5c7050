package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.ranking.core.service.RankingStatusService
import ht.b_2
import ht.l_2

class ApiRankingStatusService(
    private val rankingClient: RankingClient,
    private val sessionConfiguration: SessionConfiguration,
    private val rankingDataParser: RankingDataParser
) : RankingStatusService {

    /**
     * Posts the collect request for the session player using the shared API version header.
     */
    override fun collectReward(): b_2 {
        return rankingClient.collect(version = RankingClient.VERSION, tag = sessionConfiguration.userTag, userId = sessionConfiguration.playerId)
    }

    /**
     * Maps the raw RankingData through rankingDataParser into the service response.
     */
    override fun findRankingStatus(): l_2<RankingStatusService.Response> {
        return rankingClient.findRanking(version = RankingClient.VERSION, tag = sessionConfiguration.userTag, userId = sessionConfiguration.playerId)
            .z (rankingDataParser::parse)
    }


}

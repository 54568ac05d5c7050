package com.drabenex.preguntados.ranking.v1.core.service

import com.drabenex.preguntados.ranking.v1.core.domain.RankingStatus
import com.drabenex.preguntados.ranking.v1.core.domain.position.PlayerPositions
import com.drabenex.preguntados.ranking.v1.core.domain.tier.TierRewards

import e.b.b_2
import e.b.k

import org.joda.time.DateTime

interface RankingStatusService {

    fun findRankingStatus(): k<RankingStatusService.Response>

    fun collectReward(): b_2

    /**
     * Season state bundled in one response: status, times, tier rewards and player positions.
     */
    data class Response(
        val seasonId: Long,
        val rankingStatus: RankingStatus,
        val serverTime: DateTime,
        val finishDate: DateTime,
        val tierRewards: TierRewards,
        val players: PlayerPositions
    )


}

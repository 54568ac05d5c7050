/*
 * Declares ranking access in RxJava terms: the status lookup may emit one Response or complete
 * empty, and reward collection only signals completion or error.
 */
package com.drabenex.preguntados.ranking.v1.core.service

import com.drabenex.preguntados.ranking.v1.core.domain.RankingStatus
import com.drabenex.preguntados.ranking.v1.core.domain.position.PlayerPositions
import com.drabenex.preguntados.ranking.v1.core.domain.tier.TierRewards

import io.reactivex.Completable
import io.reactivex.Maybe

import org.joda.time.DateTime

interface RankingStatusService {

    fun findRankingStatus(): Maybe<RankingStatusService.Response>

    fun collectReward(): Completable

    /**
     * Season snapshot: status, server clock and finish date, per-tier rewards and player
     * positions.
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

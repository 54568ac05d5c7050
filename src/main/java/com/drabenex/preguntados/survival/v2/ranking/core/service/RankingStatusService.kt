/*
 * Contract for the server ranking status. findRankingStatus emits at most one Response through a
 * Maybe, which can also complete empty. collectReward reports only completion or error.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.service

import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPositions
import com.drabenex.preguntados.survival.v2.ranking.core.domain.RankingStatus
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierRewards
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts
import com.drabenex.preguntados.time.Time
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface RankingStatusService {

    fun findRankingStatus(): Maybe<Response>

    fun collectReward(): Completable

    /**
     * Bundles everything one status lookup returns in a single value: season id, status, server
     * time and finish date as Time, tier rewards, player positions and attempts. Being a data
     * class, it gets value equality and copy.
     */
    data class Response(
        val seasonId: Long,
        val rankingStatus: RankingStatus,
        val serverTime: Time,
        val finishDate: Time,
        val tierRewards: TierRewards,
        val players: PlayerPositions,
        val attempts: Attempts
    )
}

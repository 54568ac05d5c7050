/*
 * Declares the ranking contract: fetching the current season's status as a reactive result and
 * collecting the reward as an operation that only signals completion or error.
 */
package com.drabenex.preguntados.ranking.v4.core.service

import com.drabenex.preguntados.ranking.common.core.domain.activeboosters.ActiveBoosters
import com.drabenex.preguntados.ranking.v4.core.domain.RankingStatus
import com.drabenex.preguntados.ranking.v4.core.domain.league.League
import com.drabenex.preguntados.ranking.v4.core.domain.position.PlayerPositions
import com.drabenex.preguntados.ranking.v4.core.domain.tier.TierRewards
import com.drabenex.preguntados.time.Time
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface RankingStatusService {

    /**
     * Maybe may complete with no value, so callers must handle an absent status.
     */
    fun findRankingStatus(): Maybe<Response>

    fun collectReward(): Completable

    /**
     * Only activeBoosters and currentLeague are nullable; every other field must be present.
     */
    data class Response(
        val seasonId: Long,
        val rankingStatus: RankingStatus,
        val serverTime: Time,
        val finishDate: Time,
        val tierRewards: TierRewards,
        val players: PlayerPositions,
        val activeBoosters: ActiveBoosters?,
        val currentLeague: League?,
        val hasTopPlayers: Boolean
    )

}

/*
 * Declares how callers fetch the current season's ranking status and collect its reward, both as
 * RxJava streams.
 */
package com.drabenex.preguntados.ranking.v2.core.service

import com.drabenex.preguntados.ranking.v2.core.domain.RankingStatus
import com.drabenex.preguntados.ranking.v2.core.domain.league.League
import com.drabenex.preguntados.ranking.v2.core.domain.position.PlayerPositions
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierRewards
import io.reactivex.Completable
import io.reactivex.Maybe
import org.joda.time.DateTime

interface RankingStatusService {
    /**
     * Emits at most one Response; an empty completion means no status was produced.
     */
    fun findRankingStatus(): Maybe<Response>
    /**
     * Signals only completion or error and returns no value.
     */
    fun collectReward(): Completable

    /**
     * Times are Joda DateTime values, players come sorted by position through PlayerPositions, and
     * currentLeague may be null.
     */
    data class Response(
        val seasonId: Long,
        val rankingStatus: RankingStatus,
        val serverTime: DateTime,
        val finishDate: DateTime,
        val tierRewards: TierRewards,
        val players: PlayerPositions,
        val currentLeague: League?
    )
}

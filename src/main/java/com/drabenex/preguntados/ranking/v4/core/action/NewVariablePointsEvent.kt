/*
 * Publishes a points event built from a caller-given source and point amount, with no name lookup,
 * filters or caps. With the deferred-join toggle on, it always flags the ranking for refresh and
 * publishes. Otherwise it does so only if a ranking is running or the flutter-collect toggle is
 * on; if not, it tracks whether the ranking is missing or expired.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.clock.ClockService
import com.drabenex.preguntados.ranking.v4.core.domain.Ranking
import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsError
import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v4.core.repository.RankingRepository
import com.drabenex.preguntados.ranking.v4.core.service.RankingEvents
import com.drabenex.preguntados.ranking.v4.core.service.ToggleService
import com.drabenex.preguntados.ranking.v4.core.tracking.RankingAnalytics
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RefreshRankingService

class NewVariablePointsEvent(
    private val rankingRepository: RankingRepository,
    private val clockService: ClockService,
    private val refreshService: RefreshRankingService,
    private val rankingEvents: RankingEvents,
    private val rankingAnalytics: RankingAnalytics,
    private val toggleService: ToggleService
) {

    operator fun invoke(source: String, points: Int) {
        if (toggleService.isEnabled("is_ranking_deferred_join_enabled")) {
            refreshService.markAsNeedToRefresh()
            notifyVariableEvent(
                RankingPointsEvent(
                    source,
                    points
                )
            )
        } else {
            val ranking = rankingRepository.find()

            when {
                // Both conditions must hold to refuse the points, so with the flutter-collect
                // toggle on even a missing ranking lets them through.
                ranking.isNotRunning() && !toggleService.isEnabled("is_flutter_collect_ranking_enabled") -> {
                    rankingAnalytics.trackShowInfoPointsError(ranking.toErrorType())
                }
                else -> {
                    refreshService.markAsNeedToRefresh()
                    notifyVariableEvent(
                        RankingPointsEvent(
                            source,
                            points
                        )
                    )
                }
            }
        }
    }

    private fun Ranking?.isNotRunning(): Boolean {
        return this == null || this.isRankingExpired()
    }

    /**
     * Expired only when the finish date is strictly earlier than now. A ranking exactly at its
     * finish time still counts as running here, unlike the strict check in NewRankingPointsEvent.
     */
    private fun Ranking.isRankingExpired(): Boolean {
        return this.finishDate < clockService.clock.now()
    }

    /**
     * Called only when isNotRunning is true, so a non-null ranking here is an expired one.
     */
    private fun Ranking?.toErrorType() =
        if (this == null) RankingPointsError.NO_RANKING else RankingPointsError.RANKING_EXPIRED

    private fun notifyVariableEvent(rankingPointsEvent: RankingPointsEvent) {
        rankingEvents.notify(rankingPointsEvent)
        rankingAnalytics.trackNewVariableRankingPointsEvent(rankingPointsEvent)
    }
}

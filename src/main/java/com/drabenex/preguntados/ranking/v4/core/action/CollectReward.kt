/*
 * Claims the player's ranking reward. The status service call runs first, then analytics tracking,
 * crediting of each reward, and a copy of the ranking into the pending repository. A refresh flag
 * and a ranking events update come only after all of these succeed. Any error from the status call
 * becomes a CollectException, and the local steps are skipped. A missing player reward fails the
 * Completable with PlayerNotInRanking after tracking ran, which leaves the pending copy unsaved
 * and the refresh undone.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.clock.ClockService
import com.drabenex.preguntados.ranking.v4.core.domain.Ranking
import com.drabenex.preguntados.ranking.v4.core.domain.exception.CollectException
import com.drabenex.preguntados.ranking.v4.core.domain.exception.PlayerNotInRanking
import com.drabenex.preguntados.ranking.v4.core.domain.reward.Reward
import com.drabenex.preguntados.ranking.v4.core.repository.RankingRepository
import com.drabenex.preguntados.ranking.v4.core.service.EconomyService
import com.drabenex.preguntados.ranking.v4.core.service.PlayerInfoService
import com.drabenex.preguntados.ranking.v4.core.service.RankingEventsService
import com.drabenex.preguntados.ranking.v4.core.service.RankingStatusService
import com.drabenex.preguntados.ranking.v4.core.tracking.RankingAnalytics
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RefreshRankingService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class CollectReward(
    private val rankingStatusService: RankingStatusService,
    private val rankingRepository: RankingRepository,
    private val refreshRankingService: RefreshRankingService,
    private val playerInfoService: PlayerInfoService,
    private val rankingEvents: RankingEventsService,
    private val economyService: EconomyService,
    private val pendingRepository: RankingRepository,
    private val clockService: ClockService,
    private val analyticsTracker: RankingAnalytics
) {

    /**
     * fromAction defers the local steps until subscription and until collectReward has completed.
     * An exception thrown inside it becomes the error of the returned Completable.
     */
    operator fun invoke(): Completable = collectRewardSafe()
        .andThen(Completable.fromAction { performCollect() })
        .doOnComplete { refreshAfterCollect() }

    private fun collectRewardSafe() = rankingStatusService.collectReward().onErrorResumeNext(CollectErrorMapper)

    private fun performCollect() {
        trackCollect()
        accreditPlayerReward()
        savePendingRanking()
    }

    /**
     * Each lookup returns silently when its value is missing, so analytics are skipped without
     * affecting crediting.
     */
    private fun trackCollect() {
        val ranking = rankingRepository.find() ?: return
        val playerPosition = ranking.findPlayerPosition(playerInfoService.getPlayerId()) ?: return
        val reward = ranking.findRewardForPlayer(playerInfoService.getPlayerId()) ?: return
        val nextLeague = findNextLeague(ranking) ?: return

        analyticsTracker
            .trackCollect(
                ranking.seasonId,
                playerPosition.tier,
                playerPosition.score,
                nextLeague.promotionStatus,
                nextLeague.leagueName,
                reward
            )
    }

    private fun accreditPlayerReward() {
        // An empty reward list still counts as found: nothing is credited and nothing is thrown.
        findPlayerRewards()?.let { accreditRewards(it) } ?: throw PlayerNotInRanking()
    }

    private fun savePendingRanking() {
        // Saves the ranking as found after crediting, and does nothing when no ranking is stored.
        rankingRepository.find()?.also(pendingRepository::put)
    }

    /**
     * Reached only through doOnComplete, so a failed collect leaves the refresh flag and events
     * untouched.
     */
    private fun refreshAfterCollect() {
        refreshRankingService.markAsNeedToRefresh()
        rankingEvents.update()
    }

    private fun findPlayerRewards(): List<Reward>? = rankingRepository
        .find()
        ?.findRewardForPlayer(playerInfoService.getPlayerId())
        ?.rewards

    private fun findNextLeague(ranking: Ranking): Ranking.NextLeague? =
        ranking.nextLeague(clockService, playerInfoService.getPlayerId())

    /**
     * Discards the original throwable, so callers see only CollectException and never the cause.
     */
    private object CollectErrorMapper : Function<Throwable, CompletableSource> {
        override fun apply(it: Throwable): CompletableSource = Completable.error(CollectException())
    }

    private fun accreditRewards(list: List<Reward>) = list.forEach { economyService.accredit(it) }
}

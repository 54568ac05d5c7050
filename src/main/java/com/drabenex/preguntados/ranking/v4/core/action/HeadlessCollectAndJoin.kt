/*
 * Collects the reward, then clears the cached friends ranking, then records that the season end
 * was notified. All three steps form one Completable. Because they are chained with andThen, a
 * failure in any step skips the steps after it and the onComplete callback.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.core.repository.FinishDateRepository
import com.drabenex.preguntados.ranking.v4.core.repository.NotifiedEndSeasonDateRepository
import com.drabenex.preguntados.ranking.v4.core.tracking.EndSeasonPopUpType
import com.drabenex.preguntados.ranking.v4.core.tracking.RankingAnalytics
import com.drabenex.preguntados.ranking.v4.infrastructure.ErrorCode
import com.drabenex.preguntados.ranking.v4.infrastructure.cache.CachedFindFriendsRanking
import io.reactivex.rxjava3.core.Completable

class HeadlessCollectAndJoin(
    private val collectAction: CollectReward,
    private val cachedFindFriendsRanking: CachedFindFriendsRanking,
    private val finishDateRepository: FinishDateRepository,
    private val notifiedEndSeasonDateRepository: NotifiedEndSeasonDateRepository,
    private val analyticsTracker: RankingAnalytics
) {

    /**
     * The cache clean and season-end steps are wrapped in fromAction, so they run only on
     * subscription, and onComplete fires once after all three finish.
     */
    operator fun invoke(onComplete: () -> Unit = {}): Completable {
        return collectAction()
            .andThen(Completable.fromAction { cachedFindFriendsRanking.clean() })
            .andThen(Completable.fromAction { notifySeasonEnd() })
            .doOnComplete { onComplete() }
    }

    private fun notifySeasonEnd() {
        // When a finish date is stored, it becomes the notified season end and a generic pop-up is
        // tracked. When none is stored, only the ranking-not-found error code is tracked.
        finishDateRepository.find()?.let {
            notifiedEndSeasonDateRepository.put(it)
            analyticsTracker.trackShowSeasonEndPopUp(EndSeasonPopUpType.GENERIC)
        } ?: analyticsTracker.trackError("${ErrorCode.RANKING_NOT_FOUND.code}")
    }
}

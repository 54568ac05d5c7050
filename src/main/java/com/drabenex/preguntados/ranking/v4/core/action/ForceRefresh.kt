/*
 * Decides whether to reload ranking data and, if so, which steps to chain before signalling the
 * update. Behind the is_force_ranking_refresh_enabled toggle, the expiry check picks a status
 * refresh, a headless collect followed by a refresh, or nothing. refreshByStatus fetches the
 * status and may first run a join or a headless collect, each followed by another status fetch,
 * until a status needs neither and notifyUpdated is called.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.ranking.v4.core.domain.RankingStatus
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RankingToggleService
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RefreshRankingService
import io.reactivex.rxjava3.core.Completable

class ForceRefresh(
    private val verifyRankingExpired: VerifyRankingExpired,
    private val refreshRankingService: RefreshRankingService,
    private val findRankingStatus: FindRankingStatus,
    private val joinAction: Join,
    private val headlessCollectAndJoin: HeadlessCollectAndJoin,
    private val toggleService: RankingToggleService,
    private val eventBus: EventBus
) {

    operator fun invoke(): Completable {
        // With the toggle off, expiry is never checked and Completable.complete() is returned.
        return if (toggleService.isEnabled("is_force_ranking_refresh_enabled")) {
            verifyRankingExpired().let {
                when {
                    // A null expiry result forces a refresh just as needsRefresh does, which is
                    // why it!! on the next line cannot fail.
                    isRefreshNeeded(it) -> refreshByStatus()
                    isCollectWithoutFlutterNeeded(it!!) -> headlessCollectThenRefresh()
                    else -> Completable.complete()
                }
            }
        } else {
            Completable.complete()
        }
    }

    private fun isCollectWithoutFlutterNeeded(it: Boolean) =
        it && !toggleService.isEnabled("is_flutter_collect_ranking_enabled")

    private fun isRefreshNeeded(it: Boolean?) = refreshRankingService.needsRefresh() || it == null

    private fun headlessCollectThenRefresh() = headlessCollectAndJoin().concatWith(refreshByStatus())

    private fun refreshByStatus(): Completable {
        // An empty status Maybe makes flatMapCompletable complete without notifying. fromCallable
        // defers notifyUpdated until the Completable is subscribed.
        return findRankingStatus().flatMapCompletable { status ->
            when {
                isDeferredJoinNeeded(status) -> joinThenRefresh()
                isHeadlessCollectNeeded(status) -> headlessCollectThenRefresh()
                else -> Completable.fromCallable { refreshRankingService.notifyUpdated() }
            }
        }
    }

    private fun joinThenRefresh() = joinAction().concatWith(refreshByStatus())

    /**
     * The join runs here only when deferred join is off. With it on, a PENDING_JOIN status falls
     * through to notifyUpdated.
     */
    private fun isDeferredJoinNeeded(status: RankingStatus) =
        isPendingJoin(status) && !toggleService.isEnabled("is_ranking_deferred_join_enabled")

    private fun isHeadlessCollectNeeded(status: RankingStatus) =
        !toggleService.isEnabled("is_flutter_collect_ranking_enabled") && isPendingCollect(status)

    private fun isPendingJoin(status: RankingStatus) =
        status == RankingStatus.PENDING_JOIN

    private fun isPendingCollect(status: RankingStatus) =
        status == RankingStatus.PENDING_COLLECT
}

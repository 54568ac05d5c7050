/*
 * Holds the ranking configuration in one process-wide object and exposes static entry points that
 * build actions through Factory and chain them as RxJava Completables. init and
 * setFeaturesRepository store the variants, top-player conditions and features repository that the
 * rest of the module reads. updateEvents runs the event update, the status fetch, the refresh
 * notice and the event bus connection in sequence on the io scheduler, and marks isEventsUpdated
 * only when all four finish. clean clears that flag and the cached repositories, so the next
 * updateEvents call runs unconditionally.
 */
package com.drabenex.preguntados.ranking

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.ranking.common.core.repository.FeaturesRepository
import com.drabenex.preguntados.ranking.v4.core.action.FindRankingStatus
import com.drabenex.preguntados.ranking.v4.core.action.ForceRefresh
import com.drabenex.preguntados.ranking.v4.core.action.NeedsToUpdateEventsCapping
import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsError
import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v4.infrastructure.Factory
import com.drabenex.preguntados.ranking.v4.infrastructure.error.tracker.ExceptionTrackerDelegate
import com.drabenex.preguntados.ranking.v4.infrastructure.repository.EmptyFeaturesRepository
import com.drabenex.preguntados.ranking.v4.infrastructure.service.PointsViewConnection
import com.drabenex.preguntados.ranking.v4.presentation.RankingTabListener
import com.drabenex.preguntados.rxextensions.logOnError
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.reflect.KClass
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

object RankingModuleV4 {

    /**
     * Lazy, so the capping action is built only the first time shouldUpdateEvents checks it, which
     * happens only after a successful update.
     */
    private val needsToUpdateEventsCappingDelegate = lazy {
        NeedsToUpdateEventsCapping(Factory.classicGameCapRepository, Factory.createGameClock())
    }
    var rankingVariants: RankingVariants? = null

    private var rankingTabVisible = false
    internal var facebookLink: RankingFacebookLink? = null
        private set
    var topPlayersConditions: TopPlayersConditions? = null
    /**
     * Stays an EmptyFeaturesRepository until setFeaturesRepository replaces it; the private setter
     * keeps that method the only way in.
     */
    internal var featuresRepository: FeaturesRepository = EmptyFeaturesRepository()
        private set
    private val rankingTabListeners = ArrayList<RankingTabListener>()
    /**
     * Set to true only by updateEvents when its whole chain completes, and reset by clean; while
     * false, every updateEvents call proceeds.
     */
    var isEventsUpdated = false
        private set

    @JvmStatic
    fun init(rankingVariants: RankingVariants, topPlayersConditions: TopPlayersConditions) {
        this.rankingVariants = rankingVariants
        this.topPlayersConditions = topPlayersConditions
    }

    @JvmStatic
    fun setFeaturesRepository(repository: FeaturesRepository) {
        featuresRepository = repository
    }

    @JvmStatic
    fun provideGetWelcomeBackRankingBooster(): RankingModule.ActiveBooster? =
        Factory.createGetWelcomeBackRankingBooster()()?.let { RankingModule.ActiveBooster(it) }

    @JvmStatic
    fun provideHasWelcomeBackRankingBooster(context: Context): Single<Boolean> {
        return Factory.createHasWelcomeBackRankingBooster(context)()
    }

    /**
     * The status values themselves are discarded; callers only learn whether the lookup completed
     * or failed.
     */
    @JvmStatic
    fun provideUpdateRankingStatus(context: Context): Completable {
        return ignoreRankingStatusElements(Factory.createFindRankingStatus(context))
    }

    @JvmStatic
    fun registerActivityCallback(appCompatActivity: AppCompatActivity, blockedActivities: List<KClass<out Activity>>) {
        PointsViewConnection.connect(appCompatActivity, blockedActivities)
    }

    @JvmStatic
    fun updateEvents(context: Context) {
        if (!shouldUpdateEvents()) return
        val statusFindRankingStatus = Factory.createFindRankingStatus(context)
        // Each andThen step starts only after the previous one completes. If the update fails but
        // supported events exist, errorIfNoEvents completes, so the chain continues and the flag
        // still ends true. Any error that reaches subscribe has already been logged and tracked,
        // so onError does nothing more.
        Factory.createUpdateRankingEventsAction(context)()
            .onErrorResumeNext { errorIfNoEvents(Factory.createFindSupportedEvents(context)(), it) }
            .andThen(ignoreRankingStatusElements(statusFindRankingStatus))
            .andThen(notifyRankingRefreshCompletable())
            .andThen(connectEventBusCompletable(context))
            .subscribeOn(Schedulers.io())
            .logOnError()
            .doOnError { trackEventsError(context, it) }
            .subscribeBy(onError = {}, onComplete = { isEventsUpdated = true })
    }

    internal fun addTabListener(tabListener: RankingTabListener) {
        // An ArrayList allows the same listener to be added twice.
        rankingTabListeners += tabListener
    }

    fun clean(context: Context) {
        isEventsUpdated = false
        // Safe calls skip Factory members that are still null.
        Factory.eventBusServiceConnection?.disconnect()
        Factory.rankingRepository.clean()
        Factory.createPendingFeedbackRepository(context).clean()
        Factory.supportedEventRepository?.clean()
        Factory.cachedFindFriendsRanking?.clean()
        Factory.createNotifiedEndSeasonDateRepository(context).clean()
        Factory.createFinishDateRepository(context).clean()
        Factory.createTopPlayersService().cleanTopPlayers()
    }

    /**
     * fromCallable defers connect() until subscription, so the connection opens only after the
     * earlier steps in updateEvents have completed.
     */
    private fun connectEventBusCompletable(context: Context): Completable =
        Completable.fromCallable { Factory.createEventBusServiceConnection(context).connect() }

    // An update failure is only propagated when no supported events are available
    private fun errorIfNoEvents(list: List<RankingPointsEvent>, e: Throwable): Completable =
        if (list.isEmpty()) Completable.error(e) else Completable.complete()

    /**
     * Deferred like the connect step, so notifyUpdated runs only after the status fetch completes.
     */
    private fun notifyRankingRefreshCompletable(): Completable =
        Completable.fromCallable { Factory.refreshRankingService.notifyUpdated() }

    private fun getNeedsToUpdateEventsCapping(): NeedsToUpdateEventsCapping {
        return needsToUpdateEventsCappingDelegate.value
    }

    private fun isRankingEndSeasonEnabled(): Boolean {
        // Null variants count as enabled: null becomes false, and its negation is true.
        return !(rankingVariants?.isRankingEndSeasonDisabled() ?: false)
    }

    internal fun isPendingFeedback(context: Context): Boolean {
        // Because of &&, the repository is queried only when the end-season feature is enabled.
        return isRankingEndSeasonEnabled() &&
            Factory.createPendingFeedbackRepository(context).find() != null
    }

    internal fun isRankingTabVisible(): Boolean = rankingTabVisible

    /**
     * Short-circuit: before the first success this is true without touching the capping action;
     * afterwards the capping action decides.
     */
    private fun shouldUpdateEvents() =
        !isEventsUpdated || getNeedsToUpdateEventsCapping()()

    private fun trackEventsError(context: Context, e: Throwable) {
        val analyticsTracker = Factory.createAnalytics(context)
        // Reports NO_EVENTS for any error that reaches the end of the updateEvents chain, not just
        // an empty event list.
        analyticsTracker.trackShowInfoPointsError(RankingPointsError.NO_EVENTS)
        ExceptionTrackerDelegate(analyticsTracker).trackError(e)
    }

    private fun ignoreRankingStatusElements(status: FindRankingStatus): Completable =
        status().toObservable().ignoreElements()

    fun refresh() {
        // Only publishes the event on the shared bus; whatever subscribes to it does the work.
        EventBusModule.getEventBus()
            .notify(EventBusEvent("REFRESH_RANKING"))
    }

    fun refreshRanking(context: Context): Completable {
        val verifyRankingExpired = Factory.createVerifyRankingExpired()
        val headlessCollectAndJoin = Factory.createHeadlessCollectAndJoin(context)
        val refreshRankingService = Factory.refreshRankingService
        val join = Factory.createJoinAction(context)
        val findRankingStatus = Factory.createFindRankingStatus(context)
        val rankingToggleService = Factory.provideRankingToggleService()
        // All collaborators are created fresh on each call, and the Completable from ForceRefresh
        // is returned for the caller to subscribe to.
        return ForceRefresh(
            verifyRankingExpired,
            refreshRankingService,
            findRankingStatus,
            join,
            headlessCollectAndJoin,
            rankingToggleService,
            EventBusModule.getEventBus()
        ).invoke()
    }

    internal fun removeSomeListener(tabListener: RankingTabListener) {
        // Removes the first equal entry; an absent listener leaves the list unchanged.
        rankingTabListeners.remove(tabListener)
    }
}

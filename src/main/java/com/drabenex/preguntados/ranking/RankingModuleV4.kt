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
import cu.h
import fv.c
import ht.b_2
import ht.d0_2
import iu.a_2

object RankingModuleV4 {

    /**
     * Lazy, so the capping repository and clock are built only on the first capping check.
     */
    private val needsToUpdateEventsCappingDelegate = lazy {
        NeedsToUpdateEventsCapping(Factory.getClassicGameCapRepository(), Factory.createGameClock())
    }
    var rankingVariants: RankingVariants? = null

    private var rankingTabVisible = false
    internal var facebookLink: RankingFacebookLink? = null
        private set
    var topPlayersConditions: TopPlayersConditions? = null
    /**
     * Never null: the empty repository serves until setFeaturesRepository replaces it.
     */
    internal var featuresRepository: FeaturesRepository = EmptyFeaturesRepository()
        private set
    /**
     * Duplicates are allowed; adding a listener twice keeps two entries and removal drops only the
     * first.
     */
    private val rankingTabListeners = ArrayList<RankingTabListener>()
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
    fun provideHasWelcomeBackRankingBooster(context: Context): d0_2<Boolean> {
        return Factory.createHasWelcomeBackRankingBooster(context)()
    }

    @JvmStatic
    fun provideUpdateRankingStatus(context: Context): b_2 {
        return ignoreRankingStatusElements(Factory.createFindRankingStatus(context))
    }

    @JvmStatic
    fun registerActivityCallback(appCompatActivity: AppCompatActivity, blockedActivities: List<c<out Activity>>) {
        PointsViewConnection.connect(appCompatActivity, blockedActivities)
    }

    @JvmStatic
    fun updateEvents(context: Context) {
        if (!shouldUpdateEvents()) return
        val statusFindRankingStatus = Factory.createFindRankingStatus(context)
        // isEventsUpdated is set only in the completion handler, so a failed update leaves it
        // false and the next call retries regardless of capping.
        Factory.createUpdateRankingEventsAction(context)()
            .L { errorIfNoEvents(Factory.createFindSupportedEvents(context)(), it) }
            .d(ignoreRankingStatusElements(statusFindRankingStatus))
            .d(notifyRankingRefreshCompletable())
            .d(connectEventBusCompletable(context))
            .S(a_2.c())
            .logOnError()
            .u { trackEventsError(context, it) }
            .h(onComplete = { isEventsUpdated = true })
    }

    internal fun addTabListener(tabListener: RankingTabListener) {
        rankingTabListeners += tabListener
    }

    fun clean(context: Context) {
        // Resetting the flag makes the next updateEvents run even if capping would skip it.
        isEventsUpdated = false
        // These getters may return null when the object was never created, in which case its
        // cleanup is skipped.
        Factory.getEventBusServiceConnection()?.disconnect()
        Factory.getRankingRepository().clean()
        Factory.createPendingFeedbackRepository(context).clean()
        Factory.getSupportedEventRepository()?.clean()
        Factory.getCachedFindFriendsRanking()?.clean()
        Factory.createNotifiedEndSeasonDateRepository(context).clean()
        Factory.createFinishDateRepository(context).clean()
        Factory.createTopPlayersService().cleanTopPlayers()
    }

    private fun connectEventBusCompletable(context: Context): b_2 =
        b_2.B { Factory.createEventBusServiceConnection(context).connect() }

    // An update failure is only propagated when no supported events are available
    private fun errorIfNoEvents(list: List<RankingPointsEvent>, e: Throwable): b_2 =
        if (list.isEmpty()) b_2.y(e) else b_2.i()

    private fun notifyRankingRefreshCompletable(): b_2 =
        b_2.B { Factory.getRefreshRankingService().notifyUpdated() }

    private fun getNeedsToUpdateEventsCapping(): NeedsToUpdateEventsCapping {
        return needsToUpdateEventsCappingDelegate.value
    }

    private fun isRankingEndSeasonEnabled(): Boolean {
        // Without init, rankingVariants is null and end season counts as enabled.
        return !(rankingVariants?.isRankingEndSeasonDisabled() ?: false)
    }

    internal fun isPendingFeedback(context: Context): Boolean {
        // Both conditions must hold; a stored feedback alone is not enough.
        return isRankingEndSeasonEnabled() &&
            Factory.createPendingFeedbackRepository(context).find() != null
    }

    internal fun isRankingTabVisible(): Boolean = rankingTabVisible

    /**
     * The first call after startup or clean always updates; after that, only when the capping
     * check asks for it.
     */
    private fun shouldUpdateEvents() =
        !isEventsUpdated || getNeedsToUpdateEventsCapping()()

    private fun trackEventsError(context: Context, e: Throwable) {
        val analyticsTracker = Factory.createAnalytics(context)
        // Every update failure is tracked as NO_EVENTS, whatever the thrown cause.
        analyticsTracker.trackShowInfoPointsError(RankingPointsError.NO_EVENTS)
        ExceptionTrackerDelegate(analyticsTracker).trackError(e)
    }

    /**
     * The status elements are discarded, so only completion or an error reaches the caller.
     */
    private fun ignoreRankingStatusElements(status: FindRankingStatus): b_2 =
        status().R().ignoreElements()

    fun refresh() {
        // This only publishes the refresh event and clears no cached data.
        EventBusModule.getEventBus()
            .notify(EventBusEvent("REFRESH_RANKING"))
    }

    fun refreshRanking(context: Context): b_2 {
        val verifyRankingExpired = Factory.createVerifyRankingExpired()
        val headlessCollectAndJoin = Factory.createHeadlessCollectAndJoin(context)
        val refreshRankingService = Factory.getRefreshRankingService()
        val join = Factory.createJoinAction(context)
        val findRankingStatus = Factory.createFindRankingStatus(context)
        val rankingToggleService = Factory.provideRankingToggleService()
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
        rankingTabListeners.remove(tabListener)
    }
}

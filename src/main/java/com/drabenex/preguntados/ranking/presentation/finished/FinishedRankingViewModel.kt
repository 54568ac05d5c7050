/*
 * Loads the finished ranking once, at construction, and posts its data to LiveData for the
 * fragment. collect tracks the player's position, runs the collect action with loading and error
 * handling, and posts needsToRefresh only when the action completes. The info button click saves
 * that the animation was shown and tracks the click.
 */
package com.drabenex.preguntados.ranking.presentation.finished

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.ranking.v1.core.action.CollectReward
import com.drabenex.preguntados.ranking.v1.core.action.FindRanking
import com.drabenex.preguntados.ranking.v1.core.domain.Ranking
import com.drabenex.preguntados.ranking.v1.core.domain.position.PlayerPositions
import com.drabenex.preguntados.ranking.v1.core.domain.tier.TierReward
import com.drabenex.preguntados.ranking.v1.presentation.info.service.ShowInfoPointsButtonAnimationService
import com.drabenex.preguntados.ranking.v1.core.tracking.RankingAnalytics
import com.drabenex.preguntados.ranking.v1.infrastructure.error.ErrorNotifier
import com.drabenex.preguntados.ranking.v1.infrastructure.error.handler.ExceptionNotifierDelegate
import com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTrackerDelegate
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import io.reactivex.rxkotlin.subscribeBy

/**
 * The finished v1 ranking (FinishedRankingFragment's): the players, the current player's tier reward, the collect of
 * that reward (a collected season asks the ranking to refresh) and the info points button's animation.
 */
class FinishedRankingViewModel(
    findRanking: FindRanking,
    private val collectReward: CollectReward,
    private val showInfoPointsButtonAnimationService: ShowInfoPointsButtonAnimationService,
    private val analytics: RankingAnalytics,
    errorNotifier: ErrorNotifier,
    private val playerId: Long
) : ViewModel() {

    private val loading = LoadingLiveDataDefault()
    private val exceptionNotifier = ExceptionNotifierDelegate(errorNotifier)
    private val exceptionTracker = ExceptionTrackerDelegate(analytics)
    /**
     * Read once when the view model is built. When it is null, init posts no players or reward,
     * and collect returns without doing anything.
     */
    private val ranking: Ranking? = findRanking()

    val loadingIsVisible: MutableLiveData<Boolean> get() = loading.loadingIsVisible
    val showInfoAnimation = MutableLiveData<Boolean>()
    val players = SingleLiveEvent<PlayerPositions>()
    val currentPlayerRewards = SingleLiveEvent<TierReward>()
    val needsToRefresh = SingleLiveEvent<Boolean>()

    /**
     * postValue is used, so observers receive these values later on the main thread, even when the
     * view model is built off it.
     */
    init {
        ranking?.let { ranking ->
            players.postValue(ranking.players)
            // The reward is posted only when the player has one; otherwise currentPlayerRewards
            // gets no value at all.
            ranking.findRewardForPlayer(playerId)?.let { currentPlayerRewards.postValue(it) }
        }
        showInfoAnimation.postValue(showInfoPointsButtonAnimationService.hasToShowAnimation())
    }

    fun collect() {
        val ranking = ranking ?: return
        // Tracked before the collect runs, and only if the player has a position, so the event is
        // recorded even when the collect later fails.
        ranking.findPlayerPosition(playerId)?.let { analytics.trackCollect(ranking.seasonId, it.tier, it.score) }
        // Wrapped as ranking v1's view models wrap their calls: a domain error is tracked and notified to the ranking screen.
        val collect = with(loading) { collectReward().onDefaultSchedulers().logOnError().withLoadings() }
        // The empty onError ends a failed collect without posting needsToRefresh; the wrapping has
        // already tracked and notified domain errors. Only a completed collect asks the ranking to
        // refresh.
        exceptionTracker.trackOnDomainError(exceptionNotifier.notifyDomainError(collect))
            .subscribeBy(onError = {}, onComplete = { needsToRefresh.postValue(true) })
    }

    fun infoPointsButtonClick() {
        // Saved before the click is tracked, so later hasToShowAnimation checks read the updated
        // state.
        showInfoPointsButtonAnimationService.saveAnimationShown()
        analytics.trackShowInfoPoints()
    }
}

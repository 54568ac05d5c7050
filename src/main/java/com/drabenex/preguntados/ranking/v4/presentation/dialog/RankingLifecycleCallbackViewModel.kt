/*
 * Subscribes to the ranking event stream off the main thread and turns each event into a value on
 * one of three single-delivery live events, which the lifecycle callback observes. connect and
 * disconnect guard a single subscription, so repeated lifecycle calls do not stack streams, and
 * onCleared ends it. Points events also apply boosters, clear cached top players and notify the
 * event bus. Capped events are also sent to analytics.
 */
package com.drabenex.preguntados.ranking.v4.presentation.dialog

import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.ranking.v4.core.action.ApplyBoosters
import com.drabenex.preguntados.ranking.v4.core.action.ObserveRankingEvent
import com.drabenex.preguntados.ranking.v4.core.domain.event.CappedEvent
import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingEvent
import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v4.core.domain.event.SeasonEndEvent
import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueName
import com.drabenex.preguntados.ranking.v4.core.repository.RankingRepository
import com.drabenex.preguntados.ranking.v4.core.tracking.RankingAnalytics
import com.drabenex.preguntados.ranking.v4.infrastructure.error.tracker.ExceptionTracker
import com.drabenex.preguntados.ranking.v4.infrastructure.error.tracker.ExceptionTrackerDelegate
import com.drabenex.preguntados.ranking.v4.infrastructure.service.TopPlayersService
import com.drabenex.preguntados.ranking.v4.presentation.dialog.points.RankingPoints

import io.reactivex.rxjava3.kotlin.subscribeBy

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.disposables.Disposable

class RankingLifecycleCallbackViewModel(
    private val rankingRepository: RankingRepository,
    private val observeRankingEvents: ObserveRankingEvent,
    private val topPlayersService: TopPlayersService,
    private val analyticsTracker: RankingAnalytics,
    private val applyBoosters: ApplyBoosters,
    private val eventBus: EventBus
) : ViewModel(), ExceptionTracker by ExceptionTrackerDelegate(analyticsTracker) {

    /**
     * All three are set with postValue, so they can be fed from any thread.
     */
    val newRankingPointsEvent = SingleLiveEvent<RankingPoints>()
    val seasonEndEvent = SingleLiveEvent<SeasonEndEvent>()
    val cappedEvent = SingleLiveEvent<CappedEvent>()

    /**
     * Non-null means connected. disconnect resets it to null so that a later connect can subscribe
     * again.
     */
    private var rankingEventsSubscription: Disposable? = null

    fun clearTopPlayers() {
        topPlayersService.cleanTopPlayers()
    }

    fun connect() {
        // Prevents a second subscription when the start/resume callbacks call connect more than
        // once.
        if (rankingEventsSubscription == null) {
            rankingEventsSubscription = observeRankingEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .trackOnDomainError()
                .subscribeBy { event: RankingEvent ->
                    when (event) {
                        is RankingPointsEvent -> {
                            // The boosters take the raw points, and both the raw and the boosted
                            // values go into the posted RankingPoints.
                            val boostedPoints = applyBoosters.invoke(event.points)
                            clearTopPlayers()
                            postRankingPoints(RankingPoints(event.points, resolveLeagueName(), boostedPoints))
                            // Sent only after the points have been posted, with a fixed event
                            // name.
                            eventBus.notify(EventBusEvent("ranking_points_earned_flutter_event"))
                        }
                        is SeasonEndEvent -> {
                            postSeasonEnd(event)
                        }
                        is CappedEvent -> {
                            postCappedEvent(event)
                        }
                    }
                }
        }
    }

    fun disconnect() {
        rankingEventsSubscription?.dispose()
        rankingEventsSubscription = null
    }

    fun resolveLeagueName(): LeagueName {
        // Falls back to APPRENTICE_1 when the repository has no ranking or the ranking has no
        // current league.
        return rankingRepository.find()?.currentLeague?.name ?: LeagueName.APPRENTICE_1
    }

    fun postCappedEvent(event: CappedEvent) {
        cappedEvent.postValue(event)
        // Analytics records only the cap type, after the value has been posted.
        analyticsTracker.trackClassicGameCap(event.type)
    }

    fun postRankingPoints(points: RankingPoints) {
        newRankingPointsEvent.postValue(points)
    }

    fun postSeasonEnd(event: SeasonEndEvent) {
        seasonEndEvent.postValue(event)
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the subscription so that it cannot post to this view model after it is cleared.
        disconnect()
    }
}

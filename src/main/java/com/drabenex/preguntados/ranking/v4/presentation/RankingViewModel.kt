/*
 * Keeps the ranking screen's state, exposing the current RankingStatus and one-shot error codes as
 * LiveData. fetchRankingStatus and joinRanking both end in handleStatus, which either starts
 * another step or publishes the status, while REFRESH_RANKING events on the bus run
 * refreshIfExpired. Every subscription goes into one CompositeDisposable that onCleared disposes.
 */
package com.drabenex.preguntados.ranking.v4.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.ranking.v4.core.action.FindRankingStatus
import com.drabenex.preguntados.ranking.v4.core.action.HeadlessCollectAndJoin
import com.drabenex.preguntados.ranking.v4.core.action.Join
import com.drabenex.preguntados.ranking.v4.core.action.StartRanking
import com.drabenex.preguntados.ranking.v4.core.action.VerifyRankingExpired
import com.drabenex.preguntados.ranking.v4.core.domain.RankingStatus
import com.drabenex.preguntados.ranking.v4.core.domain.exception.NoSeasonException
import com.drabenex.preguntados.ranking.v4.core.tracking.RankingAnalytics
import com.drabenex.preguntados.ranking.v4.infrastructure.ErrorCode
import com.drabenex.preguntados.ranking.v4.infrastructure.error.ErrorNotifier
import com.drabenex.preguntados.ranking.v4.infrastructure.error.handler.ExceptionNotifier
import com.drabenex.preguntados.ranking.v4.infrastructure.error.handler.ExceptionNotifierDelegate
import com.drabenex.preguntados.ranking.v4.infrastructure.error.tracker.ExceptionTracker
import com.drabenex.preguntados.ranking.v4.infrastructure.error.tracker.ExceptionTrackerDelegate
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RefreshRankingService
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveData
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class RankingViewModel(
    private val findRankingStatus: FindRankingStatus,
    private val joinAction: Join,
    private val refreshRankingService: RefreshRankingService,
    private val verifyRankingExpired: VerifyRankingExpired,
    private val analytics: RankingAnalytics,
    private val errorNotifier: ErrorNotifier,
    private val headlessCollectAndJoin: HeadlessCollectAndJoin,
    private val eventBus: EventBus,
    private val startRanking: StartRanking
) : ViewModel(),
    LoadingLiveData by LoadingLiveDataDefault(),
    ExceptionNotifier by ExceptionNotifierDelegate(errorNotifier),
    ExceptionTracker by ExceptionTrackerDelegate(analytics) {

    /**
     * Set from background threads with postValue; it starts as null, which isNotInProgress counts
     * as not in progress.
     */
    val rankingStatus = MutableLiveData<RankingStatus>()
    val error = SingleLiveEvent<ErrorCode>()

    private val compositeDisposable = CompositeDisposable()

    init {
        observeErrors()
        observeRefreshEvents()
    }

    /**
     * Relays each ErrorCode from the shared ErrorNotifier to the error event; postValue is
     * required because delivery runs on the io scheduler, where setValue would throw.
     */
    private fun observeErrors() {
        compositeDisposable.add(
            errorNotifier
                .observe()
                .observeOn(Schedulers.io())
                .subscribeBy(onNext = { error.postValue(it) })
        )
    }

    fun observeRefreshEvents() {
        compositeDisposable.add(
            eventBus
                .observe()
                .filter { it.type == "REFRESH_RANKING" }
                .observeOn(Schedulers.io())
                .subscribeBy(onNext = { refreshIfExpired() })
        )
    }

    /**
     * PENDING_JOIN runs joinRanking, which fetches again and calls back here, repeating until
     * another status arrives; PENDING_COLLECT starts collectAndJoin; any other status marks the
     * refresh service updated before publishing it.
     */
    fun handleStatus(status: RankingStatus) {
        when {
            status.isPendingJoin() -> joinRanking()
            status.isPendingCollect() -> collectAndJoin()
            else -> {
                refreshRankingService.notifyUpdated()
                rankingStatus.postValue(status)
            }
        }
    }

    /**
     * Runs when findRankingStatus completes empty; a separate NoSeasonException is notified and
     * tracked.
     */
    fun reportNoSeason() {
        notifyDomainError(NoSeasonException())
        trackError(NoSeasonException())
    }

    /**
     * verifyRankingExpired yields a Boolean?: null or a pending refresh fetches again, true runs
     * collectAndJoin, false posts IN_PROGRESS unless it is already the value. The !! cannot fail
     * because the first branch catches null.
     */
    fun refreshIfExpired() {
        val expired = verifyRankingExpired()
        when {
            expired.shouldRefresh() -> fetchRankingStatus()
            expired!!.isExpired() -> collectAndJoin()
            isNotInProgress() -> rankingStatus.postValue(RankingStatus.IN_PROGRESS)
        }
    }

    /**
     * Posts PENDING_COLLECT on completion; an error ends the stream without posting anything.
     */
    fun collectAndJoin() {
        headlessCollectAndJoin()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {},
                onComplete = { rankingStatus.postValue(RankingStatus.PENDING_COLLECT) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * A found status goes to handleStatus, an empty result to reportNoSeason, and an error, after
     * the log, notify and track operators, to a no-op.
     */
    fun fetchRankingStatus() {
        findRankingStatus()
            .observeOn(Schedulers.io())
            .logOnError()
            .withLoadings()
            .notifyDomainError()
            .trackOnDomainError()
            .subscribeBy(
                onError = {},
                onComplete = this::reportNoSeason,
                onSuccess = this::handleStatus
            )
            .addTo(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun onTabSelected() {
        subscribeStartRanking()
    }

    /**
     * Runs startRanking on io and observes on the main thread; only domain errors are tracked.
     */
    private fun subscribeStartRanking() {
        startRanking()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .trackOnDomainError()
            .subscribe()
            .addTo(compositeDisposable)
    }

    fun RankingStatus.isPendingCollect() = this == RankingStatus.PENDING_COLLECT

    fun RankingStatus.isPendingJoin() = this == RankingStatus.PENDING_JOIN

    /**
     * andThen starts findRankingStatus only after the join completes, so a failed join skips the
     * fetch; results are handled as in fetchRankingStatus.
     */
    fun joinRanking() {
        joinAction()
            .andThen(findRankingStatus())
            .subscribeOn(Schedulers.io())
            .logOnError()
            .withLoadings()
            .notifyDomainError()
            .trackOnDomainError()
            .subscribeBy(
                onError = {},
                onComplete = this::reportNoSeason,
                onSuccess = this::handleStatus
            )
            .addTo(compositeDisposable)
    }

    fun isNotInProgress() = rankingStatus.value != RankingStatus.IN_PROGRESS

    fun Boolean.isExpired() = this

    /**
     * needsRefresh is checked before the null test, so a stale service forces a fetch even when
     * expiry is known.
     */
    fun Boolean?.shouldRefresh() = refreshRankingService.needsRefresh() || this == null
}

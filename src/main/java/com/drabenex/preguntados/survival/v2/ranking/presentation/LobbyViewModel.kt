/*
 * Loads the ranking status once on creation and again on each refresh, and exposes the result and
 * failures as LiveData for the lobby screen. The finder is used as a Maybe: a value becomes
 * rankingStatus, an empty completion becomes noRanking with the NO_SEASON code, and an error
 * becomes error with the INVALID_RANKING_STATUS code. Both failure paths report the code to
 * analytics and fire popup tracking before posting. Subscriptions go into compositeDisposable and
 * are cancelled when the view model is cleared.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.ExceptionLogger
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveData
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault
import com.drabenex.preguntados.survival.v2.core.action.TrackErrorPopupShown
import com.drabenex.preguntados.survival.v2.core.domain.Clock
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.ErrorCode
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.ranking.core.action.FindRankingStatus
import com.drabenex.preguntados.survival.v2.ranking.core.domain.RankingStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class LobbyViewModel(
    private val findRankingStatusAction: FindRankingStatus,
    private val analytics: SurvivalAnalytics,
    private val userEvents: UserEvents,
    private val clock: Clock,
    private val trackErrorPopupShown: TrackErrorPopupShown
) : ViewModel(), LoadingLiveData by LoadingLiveDataDefault() {

    private val gameErrorEvent: SingleLiveEvent<GameErrorHandler.GameErrorData> = SingleLiveEvent()
    val rankingStatus = MutableLiveData<RankingStatus>()
    val noRanking = SingleLiveEvent<GameErrorHandler.GameErrorData>()
    val error = SingleLiveEvent<GameErrorHandler.GameErrorData>()

    val gameError: LiveData<GameErrorHandler.GameErrorData>
        get() = gameErrorEvent

    val compositeDisposable = CompositeDisposable()

    /**
     * Starting here means the first status is requested as soon as the activity first reads its
     * view model.
     */
    init {
        loadRankingStatus()
    }

    private fun trackPopupShown() {
        // Fire-and-forget on the io scheduler. Its result is not observed and errors are ignored.
        trackErrorPopupShown("lobby").subscribeOn(Schedulers.io()).subscribeBy(onError = {})
    }

    fun handleError(e: Throwable) {
        ExceptionLogger.log(e)
        val code = ErrorCode.INVALID_RANKING_STATUS.code
        // The numeric code is sent as a string, and the same code appears in the dialog message.
        analytics.trackError(code.toString())
        trackPopupShown()
        error.postValue(GameErrorHandler.GameErrorData(code))
    }

    fun handleNoSeason() {
        val code = ErrorCode.NO_SEASON.code
        analytics.trackError(code.toString())
        trackPopupShown()
        noRanking.postValue(GameErrorHandler.GameErrorData(code))
    }

    /**
     * Queries on the io scheduler and handles the result on the main thread. Each call adds a new
     * subscription, and an earlier load that is still running is not cancelled, so both may post.
     */
    fun loadRankingStatus() {
        findRankingStatusAction.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .withLoadings()
            .subscribeBy(onError = {
                handleError(it)
            }, onComplete = {
                // No ranking status was found: there is no active season.
                handleNoSeason()
            }, onSuccess = {
                rankingStatus.postValue(it)
            }).addTo(compositeDisposable)
    }

    /**
     * Cancels any load still running so its callbacks no longer run.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }

    fun refreshRankingStatus() {
        loadRankingStatus()
    }

    fun saveSurvivalStarted() {
        // Stored as milliseconds through Time.timeInMillis.
        userEvents.saveLastBadgeShow(clock.now())
    }
}

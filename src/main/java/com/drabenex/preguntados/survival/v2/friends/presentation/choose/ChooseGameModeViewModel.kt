/*
 * Backs the screen where the player picks between a random survival game and playing with friends.
 * On creation it loads the ranking status and reads the first-game-with-friends flag. play() joins
 * a game through JoinGame, and the outcome reaches the view through the read-only LiveData fields
 * it observes. Every Rx subscription goes into one CompositeDisposable that onCleared disposes.
 * The join callbacks reach this class only through a WeakReference, so a collected view model gets
 * no callback. Each ranking or join failure is tracked as an error code through SurvivalAnalytics
 * before it is posted.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.choose

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveData
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.survival.v2.core.action.player.JoinGame
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.friends.core.tracking.PrivateModeAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.ErrorCode
import com.drabenex.preguntados.survival.v2.infrastructure.service.GameService
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.infrastructure.tracking.SurvivalGameAnalytics
import com.drabenex.preguntados.survival.v2.ranking.core.action.FindRankingStatus
import com.drabenex.preguntados.survival.v2.ranking.core.domain.RankingStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.lang.ref.WeakReference
import java.util.concurrent.TimeoutException

class ChooseGameModeViewModel(
    private val findRankingStatusAction: FindRankingStatus,
    private val joinGame: JoinGame,
    private val analytics: SurvivalAnalytics,
    private val privateModeAnalytics: PrivateModeAnalytics,
    private val gameService: GameService
) : ViewModel(), LoadingLiveData by LoadingLiveDataDefault() {

    private val compositeDisposable = CompositeDisposable()

    val rankingStatus = MutableLiveData<RankingStatus>()
    /**
     * Private mutable events, each exposed below as read-only LiveData so that only this class can
     * post to them.
     */
    private val fatalErrorEvent = SingleLiveEvent<GameErrorHandler.GameErrorData>()
    private val joinGameErrorEvent = SingleLiveEvent<Boolean>()
    private val gameJoinEvent = SingleLiveEvent<Boolean>()

    val fatalError: LiveData<GameErrorHandler.GameErrorData> = fatalErrorEvent
    val joinGameError: LiveData<Boolean> = joinGameErrorEvent
    val joinRandomGameSuccess: LiveData<Boolean> = gameJoinEvent
    /**
     * Only ever set to true, and only from init; when the service reports no first game, it keeps
     * no value at all.
     */
    val isFirstGameWithFriends: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Both steps run once per view model, so a configuration change that keeps the view model does
     * not reload the ranking.
     */
    init {
        loadRankingStatus()
        checkFirstGameWithFriends()
    }

    private fun loadRankingStatus() {
        // There are three outcomes. A status is posted to rankingStatus. Completion without a
        // value becomes a NO_SEASON fatal error. Any error becomes INVALID_RANKING_STATUS.
        // postValue lets these results arrive from any thread.
        compositeDisposable += findRankingStatusAction()
            .onDefaultSchedulers()
            .logOnError()
            .withLoadings()
            .subscribeBy(
                onSuccess = { rankingStatus.postValue(it) },
                onComplete = { onNoSeasonError() },
                onError = { onInvalidRankingStatus() }
            )
    }

    /**
     * Both error handlers track the numeric code as text first, then post it to the view as fatal
     * error data.
     */
    private fun onInvalidRankingStatus() {
        val errorCode = ErrorCode.INVALID_RANKING_STATUS.code
        analytics.trackError(errorCode.toString())
        fatalErrorEvent.postValue(GameErrorHandler.GameErrorData(errorCode))
    }

    private fun onNoSeasonError() {
        val errorCode = ErrorCode.NO_SEASON.code
        analytics.trackError(errorCode.toString())
        fatalErrorEvent.postValue(GameErrorHandler.GameErrorData(errorCode))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing drops a pending ranking load or join, so none of their callbacks run after the
        // view model is cleared.
        compositeDisposable.dispose()
    }

    fun play() {
        // Callbacks hold the view model weakly so a pending join does not keep it alive
        val weakThis = WeakReference(this)
        compositeDisposable += joinGame().onDefaultSchedulers()
            .logOnError()
            .withLoadings()
            .doOnSubscribe { trackPlayButtonInfoClick() }
            .subscribeBy(
                onError = JoinErrorCallback(weakThis),
                onComplete = JoinSuccessCallback(weakThis)
            )
    }

    /**
     * Internal so that JoinErrorCallback can call it. A TimeoutException ends in a fatal error
     * with the socket timeout code. Any other error tracks CONNECTION_ERROR, sets joinGameError to
     * true, and is recorded in Crashlytics.
     */
    internal fun handleJoinError(it: Throwable) {
        if (it is TimeoutException) {
            val errorCode = ErrorCode.TIME_OUT_CONNECTION_SOCKET
            analytics.trackError(errorCode.code.toString())
            fatalErrorEvent.postValue(GameErrorHandler.GameErrorData(errorCode.code))
        } else {
            analytics.trackError(ErrorCode.CONNECTION_ERROR.code.toString())
            joinGameErrorEvent.postValue(true)
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    internal fun notifyGameJoined() {
        gameJoinEvent.postValue(true)
    }

    private fun trackPlayButtonInfoClick() {
        analytics.trackPlayButtonClick(SurvivalGameAnalytics.PlayButtonPlacement.INFO)
    }

    private fun checkFirstGameWithFriends() {
        if (gameService.isFirstGameWithFriends()) {
            // Setting value directly requires the main thread, so this view model has to be
            // created on the main thread.
            isFirstGameWithFriends.value = true
        }
    }

    fun playWithFriends() {
        privateModeAnalytics.trackClickFriends()
        // The save is skipped once the service no longer reports a first game with friends.
        if (gameService.isFirstGameWithFriends())
            gameService.saveFirstGameWithFriends()
    }
}

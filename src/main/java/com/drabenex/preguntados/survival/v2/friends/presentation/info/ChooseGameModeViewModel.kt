/*
 * Backs the survival game mode screen: on creation it fetches the ranking status and reads the
 * stored first-game-with-friends flag, and play joins a game. Results reach the view through
 * LiveData, where rankingStatus and isFirstGameWithFriends hold state and fatalError,
 * joinGameError and joinRandomGameSuccess expose the event sources the private handlers post to.
 * Every Rx subscription goes into one CompositeDisposable, and onCleared disposes it so pending
 * requests stop delivering once the view model is gone.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.crashlytics.android.Crashlytics
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveData
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault
import com.drabenex.preguntados.rxextensions.logOnError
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
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeoutException

class ChooseGameModeViewModel(
    private val findRankingStatusAction: FindRankingStatus,
    private val joinGame: JoinGame,
    private val analytics: SurvivalAnalytics,
    private val privateModeAnalytics: PrivateModeAnalytics,
    private val gameService: GameService
) : ViewModel(), LoadingLiveData by LoadingLiveDataDefault() {

    /**
     * This must stay above the init block. Kotlin runs property initializers and init blocks in
     * source order, so loadRankingStatus would otherwise call addTo on a field that is still null.
     */
    private val compositeDisposable = CompositeDisposable()

    val rankingStatus = MutableLiveData<RankingStatus>()
    private val fatalErrorEvent = SingleLiveEvent<GameErrorHandler.GameErrorData>()
    private val joinGameErrorEvent = SingleLiveEvent<Boolean>()

    private val gameJoinEvent = SingleLiveEvent<Boolean>()

    val isFirstGameWithFriends = MutableLiveData<Boolean>()

    init {
        loadRankingStatus()
        checkFirstGameWithFriends()
    }

    val fatalError: LiveData<GameErrorHandler.GameErrorData> =
        fatalErrorEvent

    val joinGameError: LiveData<Boolean> = joinGameErrorEvent
    val joinRandomGameSuccess: LiveData<Boolean> = gameJoinEvent

    private fun loadRankingStatus() {
        // The lookup has three outcomes. A value is posted to rankingStatus, completing empty
        // counts as no active season, and any error counts as an invalid status. The last two both
        // end in a fatal error. postValue is used because it may be called from any thread.
        findRankingStatusAction()
            .onDefaultSchedulers()
            .logOnError()
            .withLoadings()
            .subscribeBy(
                onSuccess = {
                    rankingStatus.postValue(it)
                },
                onComplete = {
                    onNoSeasonError()
                },
                onError = {
                    onInvalidRankingStatus()
                }
            ).addTo(compositeDisposable)
    }

    private fun onNoSeasonError() {
        ErrorCode.NO_SEASON.code.apply {
            analytics.trackError(this.toString())
            fatalErrorEvent.postValue(GameErrorHandler.GameErrorData(this))
        }
    }

    /**
     * This only ever sets true. When the flag is not stored, the LiveData keeps no value, so
     * observers get nothing rather than false. setValue runs synchronously during construction, so
     * the view model has to be created on the main thread.
     */
    private fun checkFirstGameWithFriends() {
        if (gameService.isFirstGameWithFriends()) {
            isFirstGameWithFriends.value = true
        }
    }

    private fun onInvalidRankingStatus() {
        ErrorCode.INVALID_RANKING_STATUS.code.apply {
            analytics.trackError(this.toString())
            fatalErrorEvent.postValue(GameErrorHandler.GameErrorData(this))
        }
    }

    private fun notifyGameJoined() {
        gameJoinEvent.postValue(true)
    }

    private fun trackPlayClick() {
        analytics.trackPlayButtonClick(SurvivalGameAnalytics.PlayButtonPlacement.INFO)
    }

    /**
     * Each call starts a new join. The play click is tracked when the subscription starts, before
     * the join result is known. Completion posts true to joinRandomGameSuccess, and any error goes
     * to handleJoinError.
     */
    fun play() {
        joinGame()
            .onDefaultSchedulers()
            .logOnError()
            .withLoadings()
            .doOnSubscribe {
                trackPlayClick()
            }
            .subscribeBy(
                onError = {
                    handleJoinError(it)
                },
                onComplete = {
                    notifyGameJoined()
                }
            ).addTo(compositeDisposable)
    }

    /**
     * This stores the first-friends-game flag only once. It does not update
     * isFirstGameWithFriends, which keeps the value read at creation.
     */
    fun playWithFriends() {
        privateModeAnalytics.trackClickFriends()
        if (gameService.isFirstGameWithFriends()) {
            gameService.saveFirstGameWithFriends()
        }
    }

    /**
     * A TimeoutException is fatal and reaches fatalError with the socket time-out code. Any other
     * error, including null, is tracked as a connection error, posted to joinGameError and logged
     * to Crashlytics.
     */
    private fun handleJoinError(it: Throwable?) {
        if (it is TimeoutException) {
            analytics.trackError(ErrorCode.TIME_OUT_CONNECTION_SOCKET.code.toString())
            fatalErrorEvent.postValue(GameErrorHandler.GameErrorData(ErrorCode.TIME_OUT_CONNECTION_SOCKET.code))
        } else {
            analytics.trackError(ErrorCode.CONNECTION_ERROR.code.toString())
            joinGameErrorEvent.postValue(true)
            Crashlytics.logException(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}

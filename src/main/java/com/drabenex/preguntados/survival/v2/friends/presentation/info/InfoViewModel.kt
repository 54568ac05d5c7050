/*
 * Joins a survival game on request and publishes the outcome as LiveData for the info screen. play
 * and playWithFriends subscribe to the same joinGame() stream, show loading while it runs, track
 * the play click and send completion to joinGameSuccess. A timeout goes to fatalError, and any
 * other error goes to joinGameError. One-shot outcomes use SingleLiveEvent, while loading state
 * and first-game state are plain MutableLiveData. Every subscription is added to
 * compositeDisposable, which onCleared disposes.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.crashlytics.android.Crashlytics
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.survival.v2.core.action.player.JoinGame
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.ErrorCode
import com.drabenex.preguntados.survival.v2.infrastructure.service.GameService
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.infrastructure.tracking.SurvivalGameAnalytics
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeoutException

class InfoViewModel(
    private val joinGame: JoinGame,
    private val analytics: SurvivalAnalytics,
    private val gameService: GameService
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    private val fatalErrorEvent = SingleLiveEvent<GameErrorHandler.GameErrorData>()
    private val joinGameErrorEvent = SingleLiveEvent<Boolean>()
    private val gameJoinEvent = SingleLiveEvent<Boolean>()

    /**
     * Has no initial value until the first join, so observers first see null.
     */
    val loadingIsVisible = MutableLiveData<Boolean>()
    val isFirstGameWithFriends = MutableLiveData<Boolean>()

    val fatalError: LiveData<GameErrorHandler.GameErrorData> get() = fatalErrorEvent
    val joinGameError: LiveData<Boolean> get() = joinGameErrorEvent
    val joinGameSuccess: LiveData<Boolean> get() = gameJoinEvent

    init {
        // Checked once when the view model is built; this class only ever sets the value to true,
        // never back to false.
        checkFirstGameWithFriends()
    }

    private fun checkFirstGameWithFriends() {
        if (gameService.isFirstGameWithFriends()) {
            isFirstGameWithFriends.value = true
        }
    }

    /**
     * postValue can be called from any thread. A timeout is tracked and raised as a fatal error
     * carrying the timeout code, which the screen shows in a dialog. Any other error is tracked as
     * a connection error, signalled through joinGameError and logged to Crashlytics.
     */
    private fun handleJoinError(error: Throwable) {
        if (error is TimeoutException) {
            analytics.trackError(ErrorCode.TIME_OUT_CONNECTION_SOCKET.code.toString())
            fatalErrorEvent.postValue(GameErrorHandler.GameErrorData(ErrorCode.TIME_OUT_CONNECTION_SOCKET.code))
        } else {
            analytics.trackError(ErrorCode.CONNECTION_ERROR.code.toString())
            joinGameErrorEvent.postValue(true)
            Crashlytics.logException(error)
        }
    }

    private fun notifyGameJoined() {
        gameJoinEvent.postValue(true)
    }

    private fun trackPlayButtonClick() {
        analytics.trackPlayButtonClick(SurvivalGameAnalytics.PlayButtonPlacement.INFO)
    }

    /**
     * Both doOnSubscribe hooks run at subscription. doAfterTerminate hides the loading after the
     * onError or onComplete callback has run, but not when the subscription is disposed first.
     */
    fun play() {
        joinGame()
            .onDefaultSchedulers()
            .logOnError()
            .doOnSubscribe { loadingIsVisible.postValue(true) }
            .doOnSubscribe { trackPlayButtonClick() }
            .doAfterTerminate { loadingIsVisible.postValue(false) }
            .subscribeBy(onError = { handleJoinError(it) }, onComplete = { notifyGameJoined() })
            .addTo(compositeDisposable)
    }

    fun playWithFriends() {
        // The first game is recorded before joining, whether or not the join then succeeds.
        if (gameService.isFirstGameWithFriends()) {
            gameService.saveFirstGameWithFriends()
        }

        joinGame()
            .onDefaultSchedulers()
            .logOnError()
            .doOnSubscribe { loadingIsVisible.postValue(true) }
            .doOnSubscribe { trackPlayButtonClick() }
            .doAfterTerminate { loadingIsVisible.postValue(false) }
            .subscribeBy(onError = { handleJoinError(it) }, onComplete = { notifyGameJoined() })
            .addTo(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any join still in progress, so its callbacks and the loading reset
        // then do not run.
        compositeDisposable.dispose()
    }
}

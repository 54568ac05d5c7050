/*
 * Joins a game when play is called and reports the outcome through LiveData the info screen
 * observes. play runs JoinGame on the io scheduler and delivers the result on the main thread. It
 * shows loading and tracks the click on subscribe, then hides loading when the stream ends.
 * Completion posts joinGameSuccess. A timeout posts fatalError with the socket-timeout code, and
 * any other error posts joinGameError and goes to the error tracker. Each subscription goes into a
 * composite that is disposed in onCleared.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survival.v2.core.action.TrackErrorPopupShown
import com.drabenex.preguntados.survival.v2.core.action.player.JoinGame
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.ErrorCode
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.infrastructure.tracking.SurvivalGameAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeoutException

class InfoViewModel(
    private val joinGame: JoinGame,
    private val analytics: SurvivalAnalytics,
    private val trackErrorPopupShown: TrackErrorPopupShown,
    private val isFromTutorial: () -> Boolean = { false }
) : ViewModel() {

    // Holds every play subscription until onCleared disposes them together.
    private val compositeDisposable = CompositeDisposable()
    private val fatalErrorEvent = SingleLiveEvent<GameErrorHandler.GameErrorData>()
    private val joinGameErrorEvent = SingleLiveEvent<Boolean>()
    private val gameJoinEvent = SingleLiveEvent<Boolean>()
    // Unlike the one-shot events above, this holds the latest loading state.
    val loadingIsVisible = MutableLiveData<Boolean>()
    val fatalError: LiveData<GameErrorHandler.GameErrorData> get() = fatalErrorEvent
    val joinGameError: LiveData<Boolean> get() = joinGameErrorEvent
    val joinGameSuccess: LiveData<Boolean> get() = gameJoinEvent

    // postValue can be called from any thread; several posts before the main thread runs keep only
    // the last one.
    private fun hideLoading() = loadingIsVisible.postValue(false)

    fun play() {
        // Result callbacks only hold a weak reference so the subscription does not keep the view model alive
        val weak = WeakReference(this)
        // The two doOnSubscribe steps run in order, showing loading and then tracking the click.
        // doFinally hides loading after completion, error or disposal. Each call starts its own
        // subscription.
        joinGame()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .doOnSubscribe { loadingIsVisible.postValue(true) }
            .doOnSubscribe { trackPlayButtonClick() }
            .doFinally { hideLoading() }
            .subscribeBy(
                { weak.get()?.handleJoinError(it) },
                { weak.get()?.notifyGameJoined() },
            ).addTo(compositeDisposable)
    }

    // A TimeoutException becomes a fatal error carrying the socket-timeout code, which the
    // fragment shows in a dialog. Any other throwable becomes joinGameError, whose handler in the
    // fragment exits the screen.
    internal fun handleJoinError(it: Throwable) {
        if (it is TimeoutException) {
            ErrorCode.TIME_OUT_CONNECTION_SOCKET
                .also { errorCode ->
                    analytics.trackError(errorCode.code.toString())
                    // Runs on its own io subscription, and the empty onError keeps a failed
                    // tracking call from reaching the global error handler.
                    trackErrorPopupShown("join").subscribeOn(Schedulers.io()).subscribeBy(onError = {})
                    fatalErrorEvent.postValue(GameErrorHandler.GameErrorData(errorCode.code))
                }
        } else {
            analytics.trackError(ErrorCode.CONNECTION_ERROR.code.toString())
            joinGameErrorEvent.postValue(true)
            ErrorTracker.track(it)
        }
    }

    internal fun notifyGameJoined() {
        gameJoinEvent.postValue(true)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops a pending join from delivering results; doFinally still posts the hidden
        // loading state.
        compositeDisposable.dispose()
    }

    internal fun trackPlayButtonClick() {
        // The placement is INFO for a normal play press and TUTORIAL when the screen was opened
        // from the tutorial.
        if (!isFromTutorial()) {
            analytics.trackPlayButtonClick(SurvivalGameAnalytics.PlayButtonPlacement.INFO)
        } else {
            analytics.trackPlayButtonClick(SurvivalGameAnalytics.PlayButtonPlacement.TUTORIAL)
        }
    }
}

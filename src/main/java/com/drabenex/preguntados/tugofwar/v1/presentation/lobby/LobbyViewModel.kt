/*
 * Drives the lobby. It listens to the attempts event bus and turns play clicks into a join-game
 * request, attempt updates into a lobby navigation event and credit requests into the minishop.
 * Results reach the fragment through LiveData: bounce says whether to animate the play button,
 * while joinGameError, goToLobby and goToRoom trigger one-off reactions. Every Rx subscription is
 * added to one CompositeDisposable that is disposed in onCleared; the work subscribes on the io
 * scheduler and results are observed on the main thread.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.lobby

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.attempts.AttemptsEvent
import com.drabenex.preguntados.attempts.RxAttemptsEvents
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.tugofwar.v1.core.action.player.JoinGame
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics
import com.drabenex.preguntados.tugofwar.v1.error.action.NewError
import com.drabenex.preguntados.tugofwar.v1.presentation.lobby.service.ShowPlayButtonAnimationService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class LobbyViewModel(
    private val joinGame: JoinGame,
    private val newError: NewError,
    private val analytics: Analytics,
    private val creditsMinishop: CreditsMinishop,
    private val showPlayButtonAnimationService: ShowPlayButtonAnimationService,
    private val attemptsEvents: RxAttemptsEvents
) : ViewModel() {

    /**
     * Opens the credits minishop; the factory supplies one that sends a navigation event.
     */
    interface CreditsMinishop {
        fun show()
    }

    interface CreditsInfo {
        fun observeCreditsAmounts(): Observable<Long>
    }

    /**
     * A plain MutableLiveData holding whether the play button should bounce, posted once from
     * init.
     */
    private val bounceEvent = MutableLiveData<Boolean>()
    val bounce: LiveData<Boolean>
        get() = bounceEvent

    private val compositeDisposable = CompositeDisposable()

    private val joinGameErrorEvent = SingleLiveEvent<Boolean>()
    val joinGameError: LiveData<Boolean>
        get() = joinGameErrorEvent

    private val goToLobbyEvent = SingleLiveEvent<Boolean>()
    val goToLobby: SingleLiveEvent<Boolean>
        get() = goToLobbyEvent

    private val goToRoomEvent = SingleLiveEvent<Boolean>()
    val goToRoom: SingleLiveEvent<Boolean>
        get() = goToRoomEvent

    init {
        // The service is read once per ViewModel. If the animation is due, true is posted here and
        // play() later records it as shown, so a ViewModel built after that posts false.
        bounceEvent.postValue(showPlayButtonAnimationService.hasToShowAnimation())
        subscribeToAttempts()
    }

    private fun subscribeToAttempts() {
        // Subscribes with error and next handlers; mask 2 leaves the completion handler at its default
        attemptsEvents.observe()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .logOnError()
                .subscribeBy(onError = { error: Throwable -> newError.invoke(error) }, onNext = { event: AttemptsEvent ->
                            when (event) {
                                AttemptsEvent.PLAY_NOW_CLICKED -> play()
                                AttemptsEvent.ATTEMPTS_HAS_BEEN_UPDATED -> notifyGoToLobby()
                                AttemptsEvent.MUST_OPEN_CREDITS_MINI_SHOP -> showMiniShop()
                                else -> { /* Not interested in this event */
                                }
                            }
                        })
            .addTo(compositeDisposable)
    }

    /**
     * Reports the error to newError first, then posts true so the fragment shows its toast and
     * finishes the activity.
     */
    private fun onJoinGameFailed(e: Throwable) {
        newError(e)
        joinGameErrorEvent.postValue(true)
    }

    private fun onJoinGameSucceeded() {
        goToRoomEvent.postValue(true)
    }

    private fun notifyGoToLobby() {
        goToLobbyEvent.postValue(true)
    }

    /**
     * Marks the bounce animation as shown only once the player actually presses play. joinGame
     * signals success by completing: completion posts goToRoom, and an error goes to
     * onJoinGameFailed.
     */
    private fun play() {
        if (showPlayButtonAnimationService.hasToShowAnimation()) {
            showPlayButtonAnimationService.saveAnimationShown()
        }
        joinGame()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .logOnError()
                .subscribeBy(onError = { onJoinGameFailed(it) }, onComplete = { onJoinGameSucceeded() })
            .addTo(compositeDisposable)
    }

    private fun showMiniShop() {
        creditsMinishop.show()
    }

    /**
     * Disposing here cancels both the attempts subscription and any join still in flight, so their
     * handlers no longer run.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun onClose() {
        analytics.trackClose()
    }
}

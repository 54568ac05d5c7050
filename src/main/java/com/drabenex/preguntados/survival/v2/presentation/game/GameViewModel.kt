/*
 * Turns the game error stream and the game event stream into LiveData that the activity observes.
 * Both are subscribed in init on an io thread and handled on the main thread, and both
 * subscriptions live in one CompositeDisposable that is disposed in onCleared. Game events map to
 * GameStep values. A finished game posts FINISH and leaves the game, while an error leaves the
 * game, tracks the popup and emits an error event.
 */
package com.drabenex.preguntados.survival.v2.presentation.game

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survival.v2.core.action.TrackErrorPopupShown
import com.drabenex.preguntados.survival.v2.core.action.player.LeaveGame
import com.drabenex.preguntados.survival.v2.core.action.player.ObserveGameEvents
import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.Subject

class GameViewModel(
    gameErrorSubject: Subject<GameErrorHandler.GameErrorData>,
    private val leaveGame: LeaveGame,
    observeGameEvents: ObserveGameEvents,
    private val trackErrorPopupShown: TrackErrorPopupShown
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept private and exposed only as the read-only gameError below.
     */
    private val gameErrorEvent = SingleLiveEvent<GameErrorHandler.GameErrorData>()
    val gameError: LiveData<GameErrorHandler.GameErrorData> get() = gameErrorEvent

    /**
     * postValue delivers on the main thread later; values posted before delivery replace one
     * another, so the observer sees only the last.
     */
    val currentGameStep = MutableLiveData<GameStep>()

    init {
        gameErrorSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(
                onNext = ::handleGameErrorEvent
            )
            .addTo(compositeDisposable)
        observeGameEvents.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(
                onNext = ::handleGameChangeEvent
            )
            .addTo(compositeDisposable)
    }

    private fun handleError(errorData: GameErrorHandler.GameErrorData) {
        onLeaveGame()
        // Fire-and-forget: not added to compositeDisposable, and its errors are swallowed.
        trackErrorPopupShown("game")
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {})
        gameErrorEvent.postValue(errorData)
    }

    fun finishGame() {
        currentGameStep.postValue(GameStep.FINISH)
        onLeaveGame()
    }

    private fun handleGameErrorEvent(it: GameErrorHandler.GameErrorData) {
        handleError(it)
    }

    private fun handleGameChangeEvent(it: GameChangeEvent) {
        handleChangeEvent(it)
    }

    private fun handleChangeEvent(gameChangeEvent: GameChangeEvent) {
        // Events other than these three are ignored.
        when (gameChangeEvent) {
            GameChangeEvent.NEW_QUESTION -> currentGameStep.postValue(GameStep.QUESTION)
            GameChangeEvent.QUESTION_RESULT -> currentGameStep.postValue(GameStep.QUESTION_RESULT)

            GameChangeEvent.GAME_FINISHED -> finishGame()
            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Once disposed, the composite disposes anything added later at once, so onLeaveGame calls
        // after clearing have no effect.
        compositeDisposable.dispose()
    }

    fun onLeaveGame() {
        // Errors are only logged, and the completion result is discarded.
        leaveGame()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy()
            .addTo(compositeDisposable)
    }

}

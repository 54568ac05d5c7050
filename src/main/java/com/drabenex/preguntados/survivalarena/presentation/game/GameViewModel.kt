/*
 * Turns the stream of game change events into the game step the activity observes. The
 * subscription starts when the view model is created, runs on an IO thread and lasts until the
 * view model is cleared. Since events arrive off the main thread, steps are set with postValue; if
 * several are posted before the main thread runs, observers see only the last. A finished game
 * also starts the leave request.
 */
package com.drabenex.preguntados.survivalarena.presentation.game

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survivalarena.core.action.player.LeaveGame
import com.drabenex.preguntados.survivalarena.core.action.player.ObserveGameEvents
import com.drabenex.preguntados.survivalarena.core.domain.GameChangeEvent
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class GameViewModel(
        private val leaveGame: LeaveGame,
        observeGameEvents: ObserveGameEvents
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the latest step; it has no value until the first mapped event arrives.
     */
    val currentGameStep = MutableLiveData<GameStep>()

    init {
        observeGameEvents()
                .subscribeOn(Schedulers.io())
                .logOnError()
                .subscribeBy(
                        onNext = { onGameEvent(this@GameViewModel, it) }
                )
                .addTo(compositeDisposable)
    }

    private fun endGame() {
        currentGameStep.postValue(GameStep.FINISH)
        // The leave request runs on an IO thread and joins the same disposable, so clearing the
        // view model cancels it if it has not finished.
        onLeaveGame()
    }

    fun handleEvent(gameChangeEvent: GameChangeEvent) {
        when (gameChangeEvent) {
            GameChangeEvent.NEW_QUESTION -> currentGameStep.postValue(GameStep.QUESTION)
            GameChangeEvent.QUESTION_RESULT -> currentGameStep.postValue(GameStep.QUESTION_RESULT)
            GameChangeEvent.GAME_FINISHED -> endGame()
            GameChangeEvent.ELIXIR -> currentGameStep.postValue(GameStep.ELIXIR)
            GameChangeEvent.WAITING_OPPONENTS -> currentGameStep.postValue(GameStep.WAITING_OPPONENTS)
            else -> {

            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    companion object {
        private fun onGameEvent(model: GameViewModel, it: GameChangeEvent) = model.run {
            handleEvent(it)
        }
    }

    fun onLeaveGame() {
        leaveGame()
                .subscribeOn(Schedulers.io())
                .logOnError()
                .subscribe().addTo(compositeDisposable)
    }
}

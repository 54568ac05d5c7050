/*
 * Turns the question widgets' event streams and the game event stream into observable values for
 * the question screen, and pushes answer statistics and power-up failures back into those widget
 * streams. All three subscriptions are started in the constructor. Each is subscribed on the io
 * scheduler, delivered on the Android main thread, and held in compositeDisposable until onCleared
 * disposes it. Errors on the answer and power-up streams are dropped; the game stream goes through
 * logOnError.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.question.newlayout

import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.questionwidgets.core.answers.Answer
import com.drabenex.preguntados.questionwidgets.core.answers.AnswerStat
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerSelectedEvents
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerStatsEvents
import com.drabenex.preguntados.questionwidgets.core.popup.PopUpStatus
import com.drabenex.preguntados.questionwidgets.core.powerup.PowerUp
import com.drabenex.preguntados.questionwidgets.core.powerup.PowerUpEvent
import com.drabenex.preguntados.questionwidgets.core.powerup.events.PowerUpEvents
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survivalarena.core.action.player.ObserveGameEvents
import com.drabenex.preguntados.survivalarena.core.domain.GameChangeEvent
import com.drabenex.preguntados.survivalarena.core.domain.QuestionStatistics
import com.drabenex.preguntados.survivalarena.core.error.CantUseRightAnswer
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandler

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlin.Unit

class QuestionViewModel(
    private val answerSelectedEvents: AnswerSelectedEvents,
    private val answerStatsEvents: AnswerStatsEvents,
    private val powerUpEvents: PowerUpEvents,
    private val observeGameEvents: ObserveGameEvents,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    /**
     * Each of these is written with postValue from the Rx callbacks and read by the fragment
     * through onChange.
     */
    val answerSelected = SingleLiveEvent<Int>()

    val rightAnswerUsed = SingleLiveEvent<PowerUp>()

    val rightAnswerNotAvailable = SingleLiveEvent<Unit>()

    val popUpStatus = SingleLiveEvent<PopUpStatus>()

    val compositeDisposable = CompositeDisposable()

    /**
     * Subscriptions start as soon as the model is built, so the injected event sources must be
     * ready when the constructor runs.
     */
    init {
        subscribeToAnswers()
        subscribeToPowerUps()
        subscribeToGameEvents()
    }

    private fun subscribeToAnswers() {
        answerSelectedEvents
            .observe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ::onAnswerStreamError, onNext = { onAnswer(it) })
            .addTo(compositeDisposable)
    }

    private fun onAnswerStreamError(it: Throwable) {
        // Errors on this stream are ignored
    }

    private fun onAnswer(it: Answer) {
        answerSelected.postValue(it.id)
    }

    private fun subscribeToPowerUps() {
        powerUpEvents
            .observe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ::onPowerUpStreamError, onNext = { onPowerUpEvent(it) })
            .addTo(compositeDisposable)
    }

    private fun onPowerUpStreamError(it: Throwable) {
        // Errors on this stream are ignored
    }

    /**
     * Checks are made in order and the first match wins. An event that matches none of them is
     * ignored.
     */
    private fun onPowerUpEvent(it: PowerUpEvent) {
        when {
            it.isARightAnswerUsedEvent() ->
                rightAnswerUsed.postValue(it.powerUp)
            it.isARightAnswerNotAvailableEvent() ->
                rightAnswerNotAvailable.postValue(Unit)
            it.isARightAnswerFailure() ->
                errorHandler.notify(CantUseRightAnswer())
        }
    }

    fun subscribeToGameEvents() {
        observeGameEvents.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .subscribeBy(onNext = { onGameChangeEvent(it) })
            .addTo(compositeDisposable)
    }

    private fun onGameChangeEvent(it: GameChangeEvent) {
        handleGameChange(it)
    }

    /**
     * Builds one AnswerStat per entry in userAnswers, narrowing both the answer id and the user
     * count from Long to Int. An empty list gives an empty result.
     */
    fun toAnswerStats(statistics: QuestionStatistics): List<AnswerStat> {
        return statistics.userAnswers.map { answerStats ->
            AnswerStat(answerStats.answerId.toInt(), answerStats.usersAmount.toInt())
        }
    }

    fun notifyAnswerStats(questionStatistics: QuestionStatistics) {
        answerStatsEvents.notify(toAnswerStats(questionStatistics))
    }

    /**
     * The failure goes onto the same powerUpEvents object that this model subscribes to in
     * subscribeToPowerUps.
     */
    fun notifyRightAnswerFail() {
        powerUpEvents.notify(PowerUpEvent.PowerUpFailed(PowerUp.RightAnswer(1)))
    }

    /**
     * Disposing here stops all three subscriptions, so no more values are posted after the model
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * Only ELIXIR and WAITING_OPPONENTS post PopUpStatus.Shown; every other game change is
     * ignored. Nothing in this model ever posts a hidden status.
     */
    fun handleGameChange(event: GameChangeEvent) {
        when (event) {
            GameChangeEvent.ELIXIR,
            GameChangeEvent.WAITING_OPPONENTS,
            -> {
                popUpStatus.postValue(PopUpStatus.Shown)
            }
            else -> {}
        }
    }
}

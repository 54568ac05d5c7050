/*
 * Bridges the question widgets' event streams to the survival question screen. On construction it
 * subscribes to the answer-selected and power-up streams, each subscribed on the io scheduler and
 * observed on the Android main thread. Their items become values on three SingleLiveEvent fields
 * that the screen can observe. In the other direction it pushes answer statistics and a failed
 * right-answer power-up back into the widget event objects. Both subscriptions share
 * compositeDisposable, which onCleared disposes, so they last as long as the ViewModel.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question.newlayout

import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.questionwidgets.core.answers.Answer
import com.drabenex.preguntados.questionwidgets.core.answers.AnswerStat
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerSelectedEvents
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerStatsEvents
import com.drabenex.preguntados.questionwidgets.core.powerup.PowerUp
import com.drabenex.preguntados.questionwidgets.core.powerup.PowerUpEvent
import com.drabenex.preguntados.questionwidgets.core.powerup.events.PowerUpEvents
import com.drabenex.preguntados.survival.v2.core.domain.QuestionStatistics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class QuestionViewModel(
    private val answerSelectedEvents: AnswerSelectedEvents,
    private val answerStatsEvents: AnswerStatsEvents,
    private val powerUpEvents: PowerUpEvents
) : ViewModel() {
    /**
     * Holds both subscriptions made in init; once onCleared disposes it, anything later added to
     * it is disposed at once.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    val answerSelected: SingleLiveEvent<Int> = SingleLiveEvent()
    val rightAnswerUsed: SingleLiveEvent<PowerUp> = SingleLiveEvent()
    val rightAnswerNotAvailable: SingleLiveEvent<Unit> = SingleLiveEvent()

    init {
        observeAnswerSelected()
        observePowerUps()
    }

    fun observeAnswerSelected() {
        val observable = answerSelectedEvents.observe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Subscribes with error and next handlers; the completion handler stays at its default
        observable.subscribeBy(
                onError = { _: Throwable -> },
                onNext = { answer: Answer -> answerSelected.postValue(answer.id) }
            )
            .addTo(compositeDisposable)
    }

    fun observePowerUps() {
        val observable = powerUpEvents.observe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Subscribes with error and next handlers; the completion handler stays at its default
        observable.subscribeBy(
                onError = { _: Throwable -> },
                onNext = { event: PowerUpEvent ->
                    if (event.isARightAnswerUsedEvent()) {
                        rightAnswerUsed.postValue(event.powerUp)
                    } else if (event.isARightAnswerNotAvailableEvent()) {
                        rightAnswerNotAvailable.postValue(Unit)
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    fun notifyAnswerStats(questionStatistics: QuestionStatistics) {
        answerStatsEvents.notify(questionStatistics.toAnswerStats())
    }

    fun QuestionStatistics.toAnswerStats(): List<AnswerStat> =
        userAnswers.map { AnswerStat(it.answerId.toInt(), it.usersAmount.toInt()) }

    public override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun notifyRightAnswerFail() {
        // Sends the failure through the same powerUpEvents object that observePowerUps listens to.
        powerUpEvents.notify(PowerUpEvent.PowerUpFailed(PowerUp.RightAnswer(1)))
    }
}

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
import cu.e_2
import gt.b_2
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Both streams are subscribed in init, so events are captured from the moment the view model
 * exists, before any view observes it.
 */
class QuestionViewModel(
    private val answerSelectedEvents: AnswerSelectedEvents,
    private val answerStatsEvents: AnswerStatsEvents,
    private val powerUpEvents: PowerUpEvents
) : ViewModel() {
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    val answerSelected: SingleLiveEvent<Int> = SingleLiveEvent()
    val rightAnswerUsed: SingleLiveEvent<PowerUp> = SingleLiveEvent()
    val rightAnswerNotAvailable: SingleLiveEvent<Unit> = SingleLiveEvent()

    init {
        observeAnswerSelected()
        observePowerUps()
    }

    /**
     * Forwards only the selected answer's id. Errors are swallowed, so a failing stream posts
     * nothing.
     */
    fun observeAnswerSelected() {
        val observable = answerSelectedEvents.observe()
            .subscribeOn(iu.a_2.c())
            .observeOn(b_2.e())
        // Subscribes with error and next handlers; mask 2 leaves the completion handler at its default
        cu.a_2.a(
            e_2.j(
                observable,
                { _: Throwable -> },
                null,
                { answer: Answer -> answerSelected.postValue(answer.id) },
                2,
                null
            ),
            compositeDisposable
        )
    }

    /**
     * Only two kinds of power-up event reach the view. Any other event is dropped here.
     */
    fun observePowerUps() {
        val observable = powerUpEvents.observe()
            .subscribeOn(iu.a_2.c())
            .observeOn(b_2.e())
        // Subscribes with error and next handlers; mask 2 leaves the completion handler at its default
        cu.a_2.a(
            e_2.j(
                observable,
                { _: Throwable -> },
                null,
                { event: PowerUpEvent ->
                    if (event.isARightAnswerUsedEvent()) {
                        rightAnswerUsed.postValue(event.powerUp)
                    } else if (event.isARightAnswerNotAvailableEvent()) {
                        rightAnswerNotAvailable.postValue(Unit)
                    }
                },
                2,
                null
            ),
            compositeDisposable
        )
    }

    fun notifyAnswerStats(questionStatistics: QuestionStatistics) {
        answerStatsEvents.notify(questionStatistics.toAnswerStats())
    }

    /**
     * Keeps the order of userAnswers, one AnswerStat per entry. No answers gives an empty list.
     */
    fun QuestionStatistics.toAnswerStats(): List<AnswerStat> =
        userAnswers.map { AnswerStat(it.answerId.toInt(), it.usersAmount.toInt()) }

    /**
     * compositeDisposable is disposed after the base clean-up and is not used again.
     */
    public override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * Goes out on the same powerUpEvents stream that observePowerUps listens to.
     */
    fun notifyRightAnswerFail() {
        powerUpEvents.notify(PowerUpEvent.PowerUpFailed(PowerUp.RightAnswer(1)))
    }
}

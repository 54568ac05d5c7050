/*
 * Connects the answers view to app-wide event streams. Clicks go out as Answer events. Power-up
 * events and time-up question results come back in and disable, re-enable or silence the buttons.
 * Subscriptions exist only between viewAttached and viewDetached and are held in one composite
 * disposable. Events are delivered on the Android main thread because they touch views. The view
 * is held weakly, so every view call is skipped once the view has been collected.
 */
package com.drabenex.preguntados.questionwidgets.presentation.answers

import com.drabenex.preguntados.questionwidgets.core.answers.Answer
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerSelectedEvents
import com.drabenex.preguntados.questionwidgets.core.powerup.PowerUpEvent
import com.drabenex.preguntados.questionwidgets.core.powerup.events.PowerUpEvents
import com.drabenex.preguntados.questionwidgets.core.question.QuestionResult
import com.drabenex.preguntados.questionwidgets.core.question.events.QuestionResultEvents
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference

internal class AnswersPresenter(
    view: AnswersContract.View,
    private val answerSelectedEvents: AnswerSelectedEvents,
    private val powerUpEvents: PowerUpEvents,
    private val questionResultEvents: QuestionResultEvents
) : AnswersContract.Presenter {

    /**
     * The weak reference keeps the presenter from holding the view alive. Every view call goes
     * through get() and becomes a no-op when it returns null.
     */
    private var viewWeakReference = WeakReference(view)
    /**
     * Holds both stream subscriptions so that viewDetached can drop them together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The index is wrapped unchanged, with no range check. The view passes the button's
     * answerId(), not its list position.
     */
    override fun answerSelected(index: Int) {
        answerSelectedEvents.notify(Answer(index))
    }

    private fun disableAnswers() {
        viewWeakReference.get()?.disableAnswers()
    }

    private fun enableAnswers() {
        viewWeakReference.get()?.enableAnswers()
    }

    /**
     * Subscribing happens on the io scheduler and delivery happens on the main thread, which the
     * view updates in the handlers require.
     */
    private fun subscribeToPowerUpEvents() {
        powerUpEvents.observe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = ::onPowerUpEvent,
                onError = ::onPowerUpError
            )
            .addTo(compositeDisposable)
    }

    /**
     * The filter runs after observeOn, so only TIME_UP results reach onQuestionResult, on the main
     * thread. Every other result is dropped.
     */
    private fun subscribeToQuestionResults() {
        questionResultEvents.observe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(TimeUpFilter)
            .subscribeBy(
                onNext = ::onQuestionResult,
                onError = ::onQuestionResultError
            )
            .addTo(compositeDisposable)
    }

    /**
     * A failed power-up re-enables the answers. A click acts only when it is a right-answer
     * power-up.
     */
    private fun onPowerUpEvent(powerUpEvent: PowerUpEvent) {
        when(powerUpEvent) {
            is PowerUpEvent.PowerUpClicked -> handlePowerUpClicked(powerUpEvent)
            is PowerUpEvent.PowerUpFailed -> enableAnswers()
        }
    }

    // Errors are ignored
    private fun onPowerUpError(it: Throwable) {

    }

    /**
     * Reached only for TIME_UP. It removes the click listeners but leaves the buttons' enabled
     * state as it is.
     */
    private fun onQuestionResult(it: QuestionResult) {
        viewWeakReference.get()?.disableListeners()
    }

    // Errors are ignored
    private fun onQuestionResultError(it: Throwable) {

    }

    /**
     * Clicks for any other power-up are ignored.
     */
    private fun handlePowerUpClicked(event: PowerUpEvent) {
        if (event.isARightAnswerUsedEvent()) {
            showRightAnswer()
        }
    }

    /**
     * Disabling comes first, so no answer can be picked while the right-answer animation plays.
     */
    private fun showRightAnswer() {
        disableAnswers()
        viewWeakReference.get()?.showRightAnswerUsed()
    }

    /**
     * Each call adds two new subscriptions. Attaching twice without a detach in between would run
     * every handler twice.
     */
    override fun viewAttached() {
        subscribeToPowerUpEvents()
        subscribeToQuestionResults()
    }

    /**
     * clear() disposes the subscriptions but keeps the container usable, so a later viewAttached
     * can subscribe again.
     */
    override fun viewDetached() {
        compositeDisposable.clear()
    }

    /**
     * A singleton predicate that matches only QuestionResult.TIME_UP.
     */
    object TimeUpFilter : Predicate<QuestionResult> {
        override fun test(t: QuestionResult): Boolean = t == QuestionResult.TIME_UP
    }

}

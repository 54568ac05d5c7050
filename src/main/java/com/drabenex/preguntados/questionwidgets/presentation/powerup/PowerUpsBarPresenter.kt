/*
 * Keeps the power-up bar's enabled state in step with game events. After viewAttached subscribes,
 * a selected answer or a TIME_UP result disables the bar, and a power-up failure event re-enables
 * it. Each stream is subscribed on the io scheduler and delivered on the Android main thread, so
 * the view is only touched there. The view is held weakly, so once it is collected every enable or
 * disable call does nothing. viewDetached drops all subscriptions but leaves the presenter able to
 * subscribe again.
 */
package com.drabenex.preguntados.questionwidgets.presentation.powerup

import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerSelectedEvents
import com.drabenex.preguntados.questionwidgets.core.powerup.events.PowerUpEvents
import com.drabenex.preguntados.questionwidgets.core.question.QuestionResult
import com.drabenex.preguntados.questionwidgets.core.question.events.QuestionResultEvents
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference

internal class PowerUpsBarPresenter(view: PowerUpsBarContract.View, private val answerSelectedEvents: AnswerSelectedEvents,
                                    private val questionResultEvents: QuestionResultEvents,
                                    private val powerUpEvents: PowerUpEvents) : PowerUpsBarContract.Presenter {

    private var viewWeakReference = WeakReference(view)
    private val compositeDisposable = CompositeDisposable()

    private fun disable() {
        val view = viewWeakReference.get()
        view?.disable()
    }

    private fun enable() {
        val view = viewWeakReference.get()
        view?.enable()
    }

    // Errors are ignored in all subscriptions below
    private fun observeAnswerSelected() {
        answerSelectedEvents.observe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { disable() },
                        onError = { })
                .addTo(compositeDisposable)
    }

    private fun observePowerUpEvents() {
        powerUpEvents.observe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.isAFailureEvent() }
                .subscribeBy(onNext = { enable() },
                        onError = { })
                .addTo(compositeDisposable)
    }

    private fun observeQuestionResults() {
        questionResultEvents.observe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it == QuestionResult.TIME_UP }
                .subscribeBy(onNext = { disable() },
                        onError = { })
                .addTo(compositeDisposable)
    }

    /**
     * Calling this twice without viewDetached in between adds a second subscription to each
     * stream.
     */
    override fun viewAttached() {
        observeAnswerSelected()
        observeQuestionResults()
        observePowerUpEvents()
    }

    override fun viewDetached() {
        // clear disposes the three subscriptions but, unlike dispose, keeps the container usable
        // for the next viewAttached.
        compositeDisposable.clear()
    }
}

/*
 * Runs the header countdown. startTimer emits one tick per second until the deadline, refreshes
 * the view on each tick and reports TIME_UP when it completes. A result event stops the countdown
 * early. viewAttached starts listening for those events, and viewDetached drops both streams. The
 * view is held weakly, so updates are skipped once it is gone.
 */
package com.drabenex.preguntados.questionwidgets.presentation.header

import com.drabenex.preguntados.questionwidgets.core.clock.Clock
import com.drabenex.preguntados.questionwidgets.core.question.QuestionResult
import com.drabenex.preguntados.questionwidgets.core.question.events.QuestionResultEvents
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.period.Period
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class QuestionHeaderPresenter(
    view: QuestionHeaderContract.View,
    private val clock: Clock,
    private val questionResultEvents: QuestionResultEvents
) : QuestionHeaderContract.Presenter {

    private val viewWeakReference = WeakReference(view)
    private val compositeDisposable = CompositeDisposable()
    private var countdownDisposable: Disposable? = null

    /**
     * Emits 1, 2, 3 and so on once per second. It completes after as many ticks as the whole
     * seconds the period yields.
     */
    private fun createCountdown(remainingTime: Period): Observable<Long> =
        Observable.interval(1, TimeUnit.SECONDS)
            // ticks are counted from 1
            .map { it + 1 }
            .take(remainingTime.toPeriodFrom(clock.now()).asSeconds().toLong())

    private fun disposeCountdown() {
        // Clearing the field lets the next startTimer begin fresh and makes repeated calls
        // harmless.
        countdownDisposable?.takeIf { !it.isDisposed }?.dispose()
        countdownDisposable = null
    }

    private fun isTimeInFuture(time: Time): Boolean {
        return clock.now().isBefore(time)
    }

    private fun subscribeToResults() {
        // Any result ends the countdown, including the TIME_UP sent by notifyTimeUp. An error ends
        // this subscription silently.
        questionResultEvents.observe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                // errors are ignored
                onError = { },
                onNext = {
                    disposeCountdown()
                    viewWeakReference.get()?.stopTimer()
                }
            )
            .addTo(compositeDisposable)
    }

    private fun notifyTimeUp() {
        viewWeakReference.get()?.stopTimer()
        questionResultEvents.notify(QuestionResult.TIME_UP)
    }

    private fun updateRemainingTime(finishTime: Time) {
        val remainingTime = Period(clock.now(), finishTime)
        viewWeakReference.get()?.updateTimer(remainingTime)
    }

    override fun onPopUpShown() {
        countdownDisposable?.dispose()
        viewWeakReference.get()?.stopTimer()
    }

    override fun startTimer(questionFinishDate: Time) {
        disposeCountdown()

        val finishTimeCopy = Time(questionFinishDate.timeInMillis)

        // A deadline at or before now reports TIME_UP at once, without subscribing.
        if (isTimeInFuture(finishTimeCopy)) {
            // Each tick recomputes the remaining time from the clock rather than from the tick
            // value, so the displayed seconds follow real time. Completion calls notifyTimeUp.
            countdownDisposable = createCountdown(Period(clock.now(), finishTimeCopy))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Shows the remaining time right away instead of waiting for the first
                    // one-second tick.
                    updateRemainingTime(finishTimeCopy)
                }
                .doOnComplete(::notifyTimeUp)
                .subscribeBy(onNext = {
                    updateRemainingTime(finishTimeCopy)
                })
        } else {
            notifyTimeUp()
        }
    }


    override fun viewAttached() {
        subscribeToResults()
    }

    override fun viewDetached() {
        disposeCountdown()
        // clear, unlike dispose, keeps the container usable, so a later viewAttached can subscribe
        // again.
        compositeDisposable.clear()
    }
}

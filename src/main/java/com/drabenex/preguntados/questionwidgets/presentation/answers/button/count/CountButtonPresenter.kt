/*
 * Listens to answer stats events and passes its own answer's count to the view. viewAttached
 * subscribes and viewDetached clears, called in pairs from the button's attach and detach. The
 * view is held weakly, so counts that arrive after it is gone are dropped.
 */
package com.drabenex.preguntados.questionwidgets.presentation.answers.button.count

import com.drabenex.preguntados.questionwidgets.core.answers.AnswerStat
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerStatsEvents
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.addTo

class CountButtonPresenter(
    view: AnswerCountButtonContract.View,
    private val answerStatEvents: AnswerStatsEvents,
    val answerId: Int
) : AnswerCountButtonContract.Presenter {

    private var viewWeakReference = WeakReference(view)
    private val compositeDisposable = CompositeDisposable()


    /**
     * Each emission is a collection of stats, and map picks the first entry whose answerId
     * matches; for example, answerId 3 with entries for answers 1 and 3 (count 4) yields 4. If no
     * entry matches, first throws, which reaches ignoreError and ends this subscription until the
     * next viewAttached.
     */
    override fun viewAttached() {
        // subscribe with an error handler and a count handler, the completion handler left at its default
        answerStatEvents.observe()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { it.first { stat -> stat.answerId == answerId } }
            .subscribeBy(onError = { thrown: Throwable -> ignoreError(thrown) }, onNext = ::showAnswerCount)
            .addTo(compositeDisposable)
    }

    private fun ignoreError(thrown: Throwable) {
        //ignore error
    }

    private fun showAnswerCount(answerStat: AnswerStat) {
        viewWeakReference.get()?.showAnswersCount(answerStat.count)
    }

    /**
     * clear leaves the container usable for the next viewAttached.
     */
    override fun viewDetached() {
        compositeDisposable.clear()
    }

}

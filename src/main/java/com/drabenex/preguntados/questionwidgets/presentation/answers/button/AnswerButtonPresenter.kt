/*
 * Listens to answer result events and tells its view whether its answer was correct. viewAttached
 * subscribes and keeps only results whose answerId matches. viewDetached clears the subscription,
 * so the two calls come in pairs from the view's window attach and detach. The view is held
 * weakly, so results that arrive after it is gone are dropped.
 */
package com.drabenex.preguntados.questionwidgets.presentation.answers.button

import com.drabenex.preguntados.questionwidgets.core.answers.AnswerResult
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerResultEvents
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.addTo

class AnswerButtonPresenter(
    view: AnswerButtonContract.View,
    private val answerResultEvents: AnswerResultEvents,
    private val answerId: Int
) : AnswerButtonContract.Presenter {

    /**
     * Once the view is collected, get() returns null and applyResult does nothing.
     */
    private var viewWeakReference = WeakReference(view)
    private val compositeDisposable = CompositeDisposable()

    /**
     * Work is subscribed on the io scheduler and delivered on the main thread, so view calls
     * happen there; with answerId 3, a result for answer 5 is filtered out.
     */
    override fun viewAttached() {
        // subscribe with an error handler and a result handler, the completion handler left at its default
        answerResultEvents.observe()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { answerResult -> answerResult.answerId == answerId }
            .subscribeBy(onError = { thrown: Throwable -> ignoreError(thrown) }, onNext = ::applyResult)
            .addTo(compositeDisposable)
    }

    private fun ignoreError(thrown: Throwable) {
        //ignore error
    }

    /**
     * A correct result switches the view to its correct style, and any other result switches it to
     * the incorrect style.
     */
    fun applyResult(answerResult: AnswerResult) {
        if (answerResult.isCorrect) {
            viewWeakReference.get()?.showCorrect()
        } else {
            viewWeakReference.get()?.showIncorrect()
        }
    }

    /**
     * clear disposes the subscription but leaves the container usable, so a later viewAttached can
     * subscribe again.
     */
    override fun viewDetached() {
        compositeDisposable.clear()
    }

}

/*
 * Listens for question results while the card is attached and shows each one as feedback on the
 * view. viewAttached subscribes on the io scheduler and delivers on the main thread, and
 * viewDetached clears the subscription. Each viewAttached adds a new subscription, so calls must
 * come in pairs.
 */
package com.drabenex.preguntados.questionwidgets.presentation.question

import com.drabenex.preguntados.questionwidgets.core.question.QuestionResult
import com.drabenex.preguntados.questionwidgets.core.question.events.QuestionResultEvents
import com.drabenex.preguntados.questionwidgets.presentation.question.result.Feedback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.addTo

class QuestionCardPresenter(
    private val view: QuestionCardContract.View,
    private val questionResultEvents: QuestionResultEvents
) : QuestionCardContract.Presenter {

    private val compositeDisposable = CompositeDisposable()
    private var viewWeakReference = WeakReference(view)

    override fun viewAttached() {
        questionResultEvents.observe()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ::ignoreError, onNext = ::onResult)
            .addTo(compositeDisposable)
    }

    override fun viewDetached() {
        // clear, unlike dispose, leaves the container usable for the next viewAttached.
        compositeDisposable.clear()
    }

    private fun onResult(result: QuestionResult) {
        notifyResult(result)
    }

    private fun notifyResult(result: QuestionResult) {
        viewWeakReference.get()?.showResult(result.toFeedback())
    }

    private fun ignoreError(throwable: Throwable) {
        // Ignore
    }

    /**
     * Maps each result one to one. The when has no else, so a new QuestionResult value will not
     * compile until it is mapped.
     */
    private fun QuestionResult.toFeedback(): Feedback = when (this) {
        QuestionResult.CORRECT -> Feedback.CORRECT
        QuestionResult.INCORRECT -> Feedback.INCORRECT
        QuestionResult.TIME_UP -> Feedback.TIME_UP
    }
}

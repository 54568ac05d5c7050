package com.drabenex.preguntados.questionwidgets.presentation.answers.button

import com.drabenex.preguntados.questionwidgets.core.answers.AnswerResult
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerResultEvents
import cu.e_2
import gt.b_2
import jt.a_2
import java.lang.ref.WeakReference

class AnswerButtonPresenter(
    view: AnswerButtonContract.View,
    private val answerResultEvents: AnswerResultEvents,
    private val answerId: Int
) : AnswerButtonContract.Presenter {

    /**
     * A weak reference keeps the subscription from holding the view alive. Results that arrive
     * after it is collected are dropped.
     */
    private var viewWeakReference = WeakReference(view)
    private val compositeDisposable = a_2()

    /**
     * Only results for this button's answerId reach applyResult. Errors go to ignoreError and are
     * dropped.
     */
    override fun viewAttached() {
        // subscribe with an error handler and a result handler, the completion handler left at its default
        cu.a_2.a(
            e_2.j(
                answerResultEvents.observe()
                    .subscribeOn(iu.a_2.c())
                    .observeOn(b_2.e())
                    .filter { answerResult -> answerResult.answerId == answerId },
                { thrown: Throwable -> ignoreError(thrown) },
                null,
                ::applyResult,
                2,
                null
            ),
            compositeDisposable
        )
    }

    private fun ignoreError(thrown: Throwable) {
        //ignore error
    }

    fun applyResult(answerResult: AnswerResult) {
        if (answerResult.isCorrect) {
            viewWeakReference.get()?.showCorrect()
        } else {
            viewWeakReference.get()?.showIncorrect()
        }
    }

    /**
     * Ends every subscription added in viewAttached.
     */
    override fun viewDetached() {
        compositeDisposable.dispose()
    }

}

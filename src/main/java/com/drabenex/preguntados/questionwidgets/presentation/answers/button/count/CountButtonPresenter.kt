package com.drabenex.preguntados.questionwidgets.presentation.answers.button.count

import com.drabenex.preguntados.questionwidgets.core.answers.AnswerStat
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerStatsEvents
import cu.e_2
import gt.b_2
import jt.a_2
import java.lang.ref.WeakReference

class CountButtonPresenter(
    view: AnswerCountButtonContract.View,
    private val answerStatEvents: AnswerStatsEvents,
    val answerId: Int
) : AnswerCountButtonContract.Presenter {

    /**
     * Held weakly, so a collected view just skips the update.
     */
    private var viewWeakReference = WeakReference(view)
    private val compositeDisposable = a_2()


    /**
     * Each emission holds the stats for all answers. first picks this answerId's stat and throws
     * NoSuchElementException when none matches, and that error reaches ignoreError.
     */
    override fun viewAttached() {
        // subscribe with an error handler and a count handler, the completion handler left at its default
        cu.a_2.a(
            e_2.j(
                answerStatEvents.observe()
                    .subscribeOn(iu.a_2.c())
                    .observeOn(b_2.e())
                    .map { it.first { stat -> stat.answerId == answerId } },
                { thrown: Throwable -> ignoreError(thrown) },
                null,
                ::showAnswerCount,
                2,
                null
            ),
            compositeDisposable
        )
    }

    private fun ignoreError(thrown: Throwable) {
        //ignore error
    }

    private fun showAnswerCount(answerStat: AnswerStat) {
        viewWeakReference.get()?.showAnswersCount(answerStat.count)
    }

    /**
     * Ends the stats subscription when the view leaves the window.
     */
    override fun viewDetached() {
        compositeDisposable.dispose()
    }

}

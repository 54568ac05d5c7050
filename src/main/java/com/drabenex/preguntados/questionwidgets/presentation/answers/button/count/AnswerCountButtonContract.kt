/*
 * Pairs a view that displays an answer's count with a presenter driven by attach and detach calls.
 */
package com.drabenex.preguntados.questionwidgets.presentation.answers.button.count

interface AnswerCountButtonContract {

    interface View {

        fun showAnswersCount(count: Int)

    }

    interface Presenter {

        fun viewAttached()

        fun viewDetached()

    }

}

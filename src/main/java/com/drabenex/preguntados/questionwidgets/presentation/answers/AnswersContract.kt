/*
 * Splits the answers widget: the presenter gets selections and lifecycle calls, and the view
 * exposes the answer-button operations the presenter drives.
 */
package com.drabenex.preguntados.questionwidgets.presentation.answers

internal interface AnswersContract {

    interface Presenter {
        fun answerSelected(index: Int)
        fun viewAttached()
        fun viewDetached()
    }

    interface View {
        fun disableListeners()
        fun enableAnswers()
        fun disableAnswers()
        fun showRightAnswerUsed()
    }
}

/*
 * Pairs an empty view marker with a presenter that is told when a feedback animation finishes.
 */
package com.drabenex.preguntados.questionwidgets.presentation.question.result

interface QuestionFeedbackContract {
    interface View
    interface Presenter {
        fun onAnimationEnd()
    }
}

/*
 * Pairs a question card presenter, told of attach and detach, with a view that shows result
 * feedback.
 */
package com.drabenex.preguntados.questionwidgets.presentation.question

import com.drabenex.preguntados.questionwidgets.presentation.question.result.Feedback

interface QuestionCardContract {

    interface Presenter {
        fun viewAttached()
        fun viewDetached()
    }

    interface View {
        fun showResult(feedback: Feedback)
    }

}

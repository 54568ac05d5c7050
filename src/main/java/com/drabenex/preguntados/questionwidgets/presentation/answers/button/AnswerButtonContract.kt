package com.drabenex.preguntados.questionwidgets.presentation.answers.button

/**
 * Pairs an answer button with the presenter that shows whether its answer was right.
 */
interface AnswerButtonContract {

    interface View {

        fun view(): android.view.View

        fun answerId(): Int

        fun disableButton()

        fun enableButton()

        fun removeListeners()

        fun showCorrect()

        fun showIncorrect()
    }

    interface Presenter {

        fun viewAttached()

        fun viewDetached()
    }
}

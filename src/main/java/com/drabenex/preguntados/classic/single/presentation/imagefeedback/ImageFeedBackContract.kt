/*
 * Defines the presenter and view roles for the image-question feedback popup. The view hands over
 * its three answer buttons and reports its lifecycle. The presenter fills in their texts and
 * feedback tags and, once a click is handled, asks the view to continue or close.
 */
package com.drabenex.preguntados.classic.single.presentation.imagefeedback

import com.drabenex.preguntados.classic.single.domain.action.ImageQuestionFeedback

interface ImageFeedBackContract {

    interface Presenter {
        fun setAnswerButtons(buttons: Array<ImageFeedbackAnswerButton>)

        fun onViewCreated()

        fun onClickAnswer(feedback: ImageQuestionFeedback, button: ImageFeedbackAnswerButton)
    }

    interface View {

        fun isActive(): Boolean

        fun continueToRate()

        fun setFirstButtonText(text: String, tag: ImageQuestionFeedback)

        fun setSecondButtonText(text: String, tag: ImageQuestionFeedback)

        fun setThirdButtonText(text: String, tag: ImageQuestionFeedback)

        fun incrementStringResource() : String

        fun decrementStringResource() : String

        fun noModifyStringResource() : String

        fun close()

    }

}

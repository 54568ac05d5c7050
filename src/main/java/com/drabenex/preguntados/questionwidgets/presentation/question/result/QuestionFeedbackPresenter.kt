/*
 * Passes the feedback view's animation-finished callback on to the shared FeedbackEvents channel
 * as a single ANIMATION_END event.
 */
package com.drabenex.preguntados.questionwidgets.presentation.question.result

import com.drabenex.preguntados.questionwidgets.core.question.result.FeedbackEvent
import com.drabenex.preguntados.questionwidgets.core.question.result.FeedbackEvents

class QuestionFeedbackPresenter(
    private val feedbackEvents: FeedbackEvents
) : QuestionFeedbackContract.Presenter {

    override fun onAnimationEnd() {
        feedbackEvents.notify(FeedbackEvent.ANIMATION_END)
    }
}

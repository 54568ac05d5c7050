/*
 * Send-failure callback: it tracks the failure for its feedback, then continues to rating just as
 * the completion path does.
 */
package com.drabenex.preguntados.classic.single.presentation.imagefeedback

import com.drabenex.preguntados.classic.single.domain.action.ImageQuestionFeedback

import io.reactivex.functions.Consumer

internal class ShowErrorOnSendFailureAction(
    private val presenter: ImageFeedBackPresenter,
    private val feedback: ImageQuestionFeedback
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        // Tracked whatever the view state is; only the continue step needs an active view.
        presenter.imageQuestionFeedbackTracker.trackFailToSendFeedback(feedback)
        presenter.doIfViewIsActive { presenter.continueToRateDelayed() }
    }
}

/*
 * Completion callback that moves the presenter on to rating, delayed, and only while its view is
 * active.
 */
package com.drabenex.preguntados.classic.single.presentation.imagefeedback

import io.reactivex.functions.Action

internal class ContinueToRateOnCompleteAction(
    private val presenter: ImageFeedBackPresenter
) : Action {
    override fun run() {
        presenter.doIfViewIsActive { presenter.continueToRateDelayed() }
    }
}

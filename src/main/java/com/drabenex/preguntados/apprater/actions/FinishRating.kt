/*
 * Ends the rating flow by asking the presenter to dismiss the pre-prompt.
 */
package com.drabenex.preguntados.apprater.actions

import com.drabenex.preguntados.apprater.presentation.dialog.PrePromptPresenter

class FinishRating(private val presenter: PrePromptPresenter) {

    fun execute() {
        presenter.dismissPrePrompt()
    }
}

package com.drabenex.preguntados.apprater.presentation.dialog

/**
 * The rater's pre-prompt, as PrePromptPresenter drives it.
 */
interface PrePromptView {

    fun dismissPrePrompt()

    fun launchInAppRater()

    fun launchMarket()
}

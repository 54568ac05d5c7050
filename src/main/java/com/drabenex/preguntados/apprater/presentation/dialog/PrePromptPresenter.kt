/*
 * Forwards each pre-prompt action unchanged to its view, such as the rater dialog.
 */
package com.drabenex.preguntados.apprater.presentation.dialog

class PrePromptPresenter(private val view: PrePromptView) {

    fun dismissPrePrompt() {
        view.dismissPrePrompt()
    }

    fun launchInAppRater() {
        view.launchInAppRater()
    }

    fun launchMarket() {
        view.launchMarket()
    }
}

package com.drabenex.preguntados.stackchallenge.v1.presentation

import com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonContract
import com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonPresenter
import com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonViewContract

/**
 * Makes the v1 button presenter for the older dashboard's button: show, hide, open and the attached
 * check go on to the button; it has no progress or enabled state of its own.
 */
object StackChallengeFactory {

    fun createButtonPresenter(button: StackChallengeButtonViewContract): StackChallengeButtonPresenter =
        StackChallengePresenterFactory.create(OlderButton(button))

    private class OlderButton(private val button: StackChallengeButtonViewContract) : StackChallengeButtonContract {
        override fun hide() = button.hide()
        override fun show() = button.show()
        override fun openStackChallenge() = button.openStackChallenge()
        override fun isAttached() = button.isAttached
        override fun showProgress() {}
        override fun hideProgress() {}
        override fun enable() {}
        override fun disable() {}
    }
}

package com.drabenex.preguntados.stackchallenge.v2.presentation

import com.drabenex.preguntados.stackchallenge.v2.presentation.button.StackChallengeButtonContract
import com.drabenex.preguntados.stackchallenge.v2.presentation.button.StackChallengeButtonPresenter

/**
 * Makes the button presenter for the dashboard v3 button, whose contract is the outer
 * StackChallengeButtonContract: the presenter drives it through a View that passes each call on.
 */
class StackChallengePresenters {

    companion object {
        fun create(button: StackChallengeButtonContract): StackChallengeButtonPresenter =
            StackChallengePresentationFactory.createButtonPresenter(DashboardButtonView(button))
    }

    private class DashboardButtonView(private val button: StackChallengeButtonContract) : StackChallengeButtonContract.View {
        override fun isActive() = button.isViewAttached()
        override fun showStackChallengeButtonV2() = button.show()
        override fun showStackChallengeButton() = button.show()
        override fun hideStackChallengeButton() = button.hide()
        override fun showStackChallengeView() = button.openStackChallenge()
        override fun showStackChallengeNotification() = button.onUpdated()
        override fun hideStackChallengeNotification() = button.onButtonClicked()
        override fun showNotificationBadge(notifications: Int) = button.onUpdated()
    }
}

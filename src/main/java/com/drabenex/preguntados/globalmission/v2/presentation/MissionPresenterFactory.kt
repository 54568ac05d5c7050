package com.drabenex.preguntados.globalmission.v2.presentation

import com.drabenex.preguntados.globalmission.v2.presentation.button.MissionButtonContract
import com.drabenex.preguntados.globalmission.v2.presentation.button.MissionButtonPresenter
import com.drabenex.preguntados.globalmission.v2.presentation.button.MissionButtonView

/**
 * Makes the mission button presenter for the v3 dashboard's button: the presenter's show, hide and
 * next-view calls go on to the button; the button has no badge or animation of its own to toggle.
 */
object MissionPresenterFactory {

    fun create(button: MissionButtonView): MissionButtonPresenter =
        MissionPresentationFactory.INSTANCE.createMissionButtonPresenter(DashboardButtonView(button)) as MissionButtonPresenter

    private class DashboardButtonView(private val button: MissionButtonView) : MissionButtonContract.View {
        override fun goToNextView() = button.openMissions()
        override fun hide() = button.hide()
        override fun show() = button.show()
        override fun hideMissionButtonAnimation() {}
        override fun showMissionButtonAnimation() {}
        override fun hideMissionNotification() {}
        override fun showMissionNotification() {}
    }
}

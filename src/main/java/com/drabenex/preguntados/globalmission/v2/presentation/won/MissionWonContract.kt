/*
 * Defines how the won-mission presenter and view interact: the presenter reacts to view readiness
 * and the collect button, and drives the view's loading, detail, error and close states.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.won

import com.drabenex.preguntados.globalmission.v2.core.domain.WonMission

internal interface MissionWonContract {

    interface Presenter {

        fun onViewReady()
        fun onCollectButtonPressed()

    }

    interface View {

        fun isActive(): Boolean
        fun close()
        fun show(detail: MissionDetail)
        fun showLoading()
        fun hideLoading()
        fun showUnknownError()

    }

    /**
     * Turns the won mission into display strings, so the view never sees the mission itself.
     */
    data class MissionDetail(private val mission: WonMission) {
        val rewardQuantity = mission.rewardQuantity.toString()
        /**
         * For example, a team progress of 40 shows as "MY TEAM SCORE: 40".
         */
        val myTeamProgress = "MY TEAM SCORE: ${mission.myTeamProgress}"
    }

}

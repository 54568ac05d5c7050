/*
 * Sends mission analytics events through an injected TrackEvent: a start event that carries only
 * the mission id, and one close event shared by collect and dismiss. The two close cases differ
 * only in the action attribute. The companion exposes the two event names as user info keys for
 * sampling.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.analytics

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission
import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardFactory
import com.drabenex.useranalytics.UserInfoKey

class MissionsTracker(private val trackEvent: TrackEvent) {

    private fun trackMissionClose(mission: Mission, action:String) {
        // A null partial reward falls back to the empty reward, so reward_type is always present;
        // a null amount is reported as "0".
        val partialRewardType = mission.partialReward ?: RewardFactory.INSTANCE.empty()
        // won_mission is "true" only when the mission is won and its last task is still in
        // progress.
        val data = mutableMapOf(
            "reward" to (mission.partialRewardAmount ?: 0).toString(),
            MISSION_ID_ATTRIBUTE to mission.id.toString(),
            "action" to action,
            "won_mission" to (mission.isWon() && mission.isLastTaskInProgress()).toString(),
            "reward_type" to partialRewardType.type.toString()
        )

        // Task positions are reported 1-based
        mission.firstInProgressTaskIndex?.let { position ->
            data.put(TASK_POSITION_ATTRIBUTE, (position.toInt() + 1).toString())
        }

        // An index of 0 is sent as task_position "1"; when no task is in progress the attribute is
        // left out of the event.
        trackEvent(CLOSE_END, data)
    }

    fun trackCollectMission(mission: Mission) {
        trackMissionClose(mission, COLLECT_ACTION)
    }

    fun trackDismissMission(mission: Mission) {
        trackMissionClose(mission, DISMISS_ACTION)
    }

    fun trackStartMission(missionId: Long) {
        trackEvent(START_MISSION, mapOf(MISSION_ID_ATTRIBUTE to missionId.toString()))
    }

    companion object {
        private const val CLOSE_END = "mis_close_end"
        private const val COLLECT_ACTION = "collect"
        private const val DISMISS_ACTION = "dismiss"
        private const val MISSION_ID_ATTRIBUTE = "mission_id"
        private const val START_MISSION = "mis_start_mission"
        private const val TASK_POSITION_ATTRIBUTE = "task_position"

        @JvmStatic
        fun sampledInfoKeys(): Array<UserInfoKey> {
            return listOf(
                START_MISSION,
                CLOSE_END
            ).map {
                PreguntadosUserInfoKey(it) as UserInfoKey
            }.toTypedArray()
        }
    }
}

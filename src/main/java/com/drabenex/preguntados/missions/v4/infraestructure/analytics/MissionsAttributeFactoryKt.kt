/*
 * Adds mission details to analytics attributes, with each helper writing one key whose value is a
 * string.
 */
@file:JvmName("MissionsAttributeFactoryKt")

package com.drabenex.preguntados.missions.v4.infraestructure.analytics

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission
import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardFactory
import com.drabenex.useranalytics.UserInfoAttributes

internal fun addCollectedRewardType(
    attributes: UserInfoAttributes,
    mission: Mission
) {
    // A missing partial reward falls back to the empty reward, so a reward type is always written.
    attributes.add("reward_type", (mission.partialReward ?: RewardFactory.INSTANCE.empty()).type.toString())
}

internal fun addCloseEndViewActionAttribute(attributes: UserInfoAttributes, action: MissionsAttributeFactory.CloseEndViewAction) {
    attributes.add("action", action.toString().lowercase())
}

fun addWonMission(attributes: UserInfoAttributes, mission: Mission) {
    // Writes "true" only when the mission is won and its last task is still in progress, and
    // "false" otherwise.
    attributes.add("won_mission", (mission.isWon() && mission.isLastTaskInProgress()).toString())
}

fun addMissionId(attributes: UserInfoAttributes, mission: Mission) {
    attributes.add(
        "mission_id", mission.id
    )
}

fun addReward(attributes: UserInfoAttributes, mission: Mission) {
    // A null reward amount is reported as "0".
    attributes.add(
        "reward", (mission.partialRewardAmount ?: 0).toString()
    )
}

// Task positions are reported starting at 1
fun addTaskPosition(attributes: UserInfoAttributes, mission: Mission) {
    // Nothing is written when no task is in progress; for example, index 2 is written as "3".
    mission.firstInProgressTaskIndex?.let { attributes.add("task_position", it.plus(1).toString()) }
}

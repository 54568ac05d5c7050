/*
 * Maps one mission JSON object to the domain Mission. The string fields status and action become
 * enums through valueOf, and the nested reward and progress objects convert through their own
 * DTOs.
 */
package com.drabenex.preguntados.onboarding.infrastructure.dto

import com.drabenex.preguntados.onboarding.domain.model.Mission
import com.drabenex.preguntados.onboarding.domain.model.MissionAction
import com.drabenex.preguntados.onboarding.domain.model.MissionStatus
import com.google.gson.annotations.SerializedName

/**
 * The deeplink and trigger strings pass to the Mission unchanged. Only trigger is declared
 * nullable.
 */
data class MissionDTO(@SerializedName("id")
                      val id: Long,
                      @SerializedName("reward")
                      val reward: MissionRewardDTO,
                      @SerializedName("status")
                      val status: String,
                      @SerializedName("progress")
                      val progress: MissionProgressDTO,
                      @SerializedName("action")
                      val action: String,
                      @SerializedName("deeplink")
                      val deeplink: String,
                      @SerializedName("trigger")
                      val trigger: String?) {
    /**
     * Both helpers require an exact, case-sensitive match with a constant name, and an unknown
     * value throws IllegalArgumentException.
     */
    fun toMissionAction(string: String) = MissionAction.valueOf(string)
    fun toMissionStatus(string: String) = MissionStatus.valueOf(string)

    /**
     * The arguments follow Mission's constructor order. The status converts before the action, so
     * an invalid status throws first.
     */
    fun toMission(): Mission {
        return Mission(id,
                       reward.toReward(),
                       toMissionStatus(status),
                       progress.toMissionProgress(),
                       toMissionAction(action),
                       deeplink,
                       trigger)
    }
}

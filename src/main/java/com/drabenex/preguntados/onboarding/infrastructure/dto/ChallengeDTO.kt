/*
 * Maps a challenge JSON payload, read with Gson, to the domain Challenge by converting its goal
 * and each mission through their own DTO converters.
 */
package com.drabenex.preguntados.onboarding.infrastructure.dto

import com.drabenex.preguntados.onboarding.domain.model.Challenge
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a missing key can leave a non-null field null. The JSON key
 * "bonus" feeds the goal field.
 */
data class ChallengeDTO(@SerializedName("id")
                        val id: Long,
                        @SerializedName("deadline")
                        val deadline: Long,
                        @SerializedName("bonus")
                        val goal: GoalDTO,
                        @SerializedName("missions")
                        val missionsDTO: List<MissionDTO>,
                        @SerializedName("trigger")
                        val trigger: String?) {
    /**
     * Any unknown enum name in the goal or a mission makes valueOf throw, so the whole challenge
     * fails to convert.
     */
    fun toChallenge(): Challenge {
        return Challenge(id,
                         deadline,
                         goal.toGoal(),
                         missionsDTO.map { it.toMission() },
                         trigger)
    }
}

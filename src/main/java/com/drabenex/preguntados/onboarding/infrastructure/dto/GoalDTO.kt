/*
 * Maps the goal JSON object to the domain Goal.
 */
package com.drabenex.preguntados.onboarding.infrastructure.dto

import com.drabenex.preguntados.onboarding.domain.model.Goal
import com.google.gson.annotations.SerializedName

data class GoalDTO(@SerializedName("status")
                   val status: String,
                   @SerializedName("progress")
                   val progress: GoalProgressDTO,
                   @SerializedName("rewards")
                   val rewards: List<GoalRewardDTO>) {
    /**
     * The status string, the progress object and each reward are converted separately, and the
     * order of rewards is kept.
     */
    fun toGoal(): Goal {
        return Goal(status.toGoalStatus(),
                    progress.toGoalProgress(),
                    rewards.map { it.toGoalReward() })
    }
}

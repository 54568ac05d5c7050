/*
 * Holds a goal's progress counters from JSON and copies them unchanged into a domain GoalProgress.
 */
package com.drabenex.preguntados.onboarding.infrastructure.dto

import com.drabenex.preguntados.onboarding.domain.model.GoalProgress
import com.google.gson.annotations.SerializedName

data class GoalProgressDTO(@SerializedName("actual")
                           val actual: Int,
                           @SerializedName("total")
                           val total: Int) {
    /**
     * No check is made that actual stays within total.
     */
    fun toGoalProgress(): GoalProgress {
        return GoalProgress(actual, total)
    }
}

/*
 * Holds a mission's actual and total counters from JSON and copies them unchanged into a domain
 * MissionProgress.
 */
package com.drabenex.preguntados.onboarding.infrastructure.dto

import com.drabenex.preguntados.onboarding.domain.model.MissionProgress
import com.google.gson.annotations.SerializedName

data class MissionProgressDTO(@SerializedName("actual")
                              val actual: Int,
                              @SerializedName("total")
                              val total: Int) {
    /**
     * The values are not validated, so a zero or negative total passes through.
     */
    fun toMissionProgress(): MissionProgress {
        return MissionProgress(actual, total)
    }
}

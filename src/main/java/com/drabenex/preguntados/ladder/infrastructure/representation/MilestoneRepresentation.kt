/*
 * Gson builds one of these for each entry in a ladder's milestones array, keeping status as the
 * raw JSON string.
 */
package com.drabenex.preguntados.ladder.infrastructure.representation

import com.google.gson.annotations.SerializedName

internal data class MilestoneRepresentation(
    @SerializedName("id") val id: Long,
    @SerializedName("rewards") val rewards: List<RewardRepresentation>,
    @SerializedName("target_score") val targetScore: Int,
    @SerializedName("status") val status: String
)

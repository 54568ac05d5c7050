/*
 * Holds one milestone as parsed. status stays a raw string until the summary mapper resolves it.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.representation

import com.google.gson.annotations.SerializedName

internal data class MilestoneRepresentation(
    @SerializedName("id") val id: Long,
    @SerializedName("rewards") val rewards: List<RewardRepresentation>,
    @SerializedName("target_score") val targetScore: Int,
    @SerializedName("status") val status: String
)

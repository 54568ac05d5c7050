/*
 * Gson-mapped goal pairing a streak count and status string with a nested RewardResponse.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class GoalResponse(
    @SerializedName("streak") val streak: Int,
    @SerializedName("reward") val reward: RewardResponse,
    @SerializedName("status") val status: String
)

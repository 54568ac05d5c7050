/*
 * Gson model of a goal holding a streak count, its reward and a status string.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class GoalResponse(
    @SerializedName("streak") val streak: Int,
    @SerializedName("reward") val reward: RewardResponse,
    @SerializedName("status") val status: String
)

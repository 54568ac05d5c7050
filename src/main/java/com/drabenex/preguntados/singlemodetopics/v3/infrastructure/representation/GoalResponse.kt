/*
 * A goal as JSON: streak, nested reward and status, the status kept as its raw string.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class GoalResponse(
    @SerializedName("streak") val streak: Int,
    @SerializedName("reward") val reward: RewardResponse,
    @SerializedName("status") val status: String
)

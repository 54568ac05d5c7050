/*
 * Holds one stage's target and reward, which Gson fills from the JSON keys "target" and "reward".
 */
package com.drabenex.preguntados.stackchallenge.v2.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class StageResponse (
    @SerializedName("target") val target: Int,
    @SerializedName("reward") val reward: RewardResponse
)

/*
 * Result of collecting, made of the reward just granted plus the rewards that remain, read from
 * snake_case JSON keys.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class CollectResponse(
    @SerializedName("collected_reward") val collectedReward: RewardResponse,
    @SerializedName("remaining_rewards") val remainingRewards: List<RewardResponse>
)

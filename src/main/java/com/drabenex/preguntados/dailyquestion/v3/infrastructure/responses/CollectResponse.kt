/*
 * Gson-mapped JSON holding one collected reward plus the list of remaining rewards, both as
 * RewardResponse entries.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class CollectResponse(
    @SerializedName("collected_reward")
    val collectedReward: RewardResponse,
    @SerializedName("remaining_rewards")
    val remainingRewards: List<RewardResponse>
)

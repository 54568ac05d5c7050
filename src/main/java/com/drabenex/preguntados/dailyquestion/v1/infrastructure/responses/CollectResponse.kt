/*
 * Gson-mapped collect result: the collected reward plus remaining rewards, read from snake_case
 * JSON keys.
 */
package com.drabenex.preguntados.dailyquestion.v1.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class CollectResponse(
    @SerializedName("collected_reward")
    val collectedReward: RewardResponse,
    @SerializedName("remaining_rewards")
    val remainingRewards: List<RewardResponse>
)

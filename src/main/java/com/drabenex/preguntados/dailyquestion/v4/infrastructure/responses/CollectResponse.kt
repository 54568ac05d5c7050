/*
 * Result of collecting a reward: the reward just collected and a list of those still remaining,
 * each a RewardResponse.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class CollectResponse(@SerializedName("collected_reward") val collectedReward: RewardResponse,
                           @SerializedName("remaining_rewards") val remainingRewards: List<RewardResponse>)

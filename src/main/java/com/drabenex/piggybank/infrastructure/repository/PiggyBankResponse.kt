/*
 * Gson fills this class from a piggy bank JSON payload by the serialized keys; the field rewards
 * reads key current_reward, and maxReward is also a list.
 */
package com.drabenex.piggybank.infrastructure.repository

import com.google.gson.annotations.SerializedName

data class PiggyBankResponse(
    @SerializedName("progress")
    val progress: Int,
    @SerializedName("sku")
    val sku: String,
    @SerializedName("current_reward")
    val rewards: List<RewardResponse>,
    @SerializedName("max_reward")
    val maxReward: List<RewardResponse>
)

/*
 * Gson model of one reward: JSON type read into RewardType, amount into a Long.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service

import com.drabenex.preguntados.ranking.v1.core.domain.reward.RewardType
import com.google.gson.annotations.SerializedName

data class RewardData(
    @SerializedName("type") val type: RewardType,
    @SerializedName("amount") val amount: Long
) {
}

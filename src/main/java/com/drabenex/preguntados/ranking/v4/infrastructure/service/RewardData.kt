/*
 * Holds one reward's type and amount as Gson parses them from the type and amount JSON keys.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.ranking.v4.core.domain.reward.RewardType
import com.google.gson.annotations.SerializedName

data class RewardData(
    @SerializedName("type")
    val type: RewardType,
    @SerializedName("amount")
    val amount: Long
)

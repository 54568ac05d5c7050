/*
 * Gson-mapped reward holding a reward type and a Long amount, read from the "type" and "amount"
 * JSON keys.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service

import com.drabenex.preguntados.ranking.v2.core.domain.reward.RewardType
import com.google.gson.annotations.SerializedName

internal data class RewardData(

    @SerializedName("type")
    val type: RewardType,
    @SerializedName("amount")
    val amount: Long

)

/*
 * Gson-mapped JSON reward: a RewardType value read from the key type, with a Long amount.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses

import com.drabenex.preguntados.dailyquestion.v3.core.domain.RewardType
import com.google.gson.annotations.SerializedName

data class RewardResponse(
    @SerializedName("type")
    val type: RewardType,
    @SerializedName("amount")
    val amount: Long
)

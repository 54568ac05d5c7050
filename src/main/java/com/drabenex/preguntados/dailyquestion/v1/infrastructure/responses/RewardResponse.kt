/*
 * Gson-mapped reward; type is deserialized straight into the domain RewardType, with amount as a
 * Long.
 */
package com.drabenex.preguntados.dailyquestion.v1.infrastructure.responses

import com.drabenex.preguntados.dailyquestion.v1.core.domain.RewardType
import com.google.gson.annotations.SerializedName

data class RewardResponse(
    @SerializedName("type")
    val type: RewardType,
    @SerializedName("amount")
    val amount: Long
)

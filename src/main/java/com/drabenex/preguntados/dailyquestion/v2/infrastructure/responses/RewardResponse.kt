/*
 * Gson-mapped reward read from server JSON: its type key is deserialized into RewardType, and
 * amount is a Long.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses

import com.drabenex.preguntados.dailyquestion.v2.core.domain.RewardType
import com.google.gson.annotations.SerializedName

data class RewardResponse(
        @SerializedName("type") val type: RewardType,
        @SerializedName("amount") val amount: Long
)

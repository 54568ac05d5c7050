/*
 * One reward as a RewardType and a Long amount; CollectResponse and SummaryResponse both build on
 * this type.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses

import com.drabenex.preguntados.dailyquestion.v4.core.domain.RewardType
import com.google.gson.annotations.SerializedName

data class RewardResponse(@SerializedName("type") val type: RewardType,
                          @SerializedName("amount") val amount: Long)

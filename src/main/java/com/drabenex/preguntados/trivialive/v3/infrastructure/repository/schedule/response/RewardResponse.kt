/*
 * Gson model for a reward; type arrives as a free string and currency may be absent, so
 * RewardResponseParser checks both.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.response

import com.drabenex.preguntados.trivialive.v3.account.infraestructure.api.CurrencyResponse
import com.google.gson.annotations.SerializedName

data class RewardResponse(@SerializedName("amount") val amount: Double,
                          @SerializedName("type") val type: String,
                          @SerializedName("currency") val currency: CurrencyResponse? = null)

/*
 * Price of a replay as an integer amount paired with a currency string.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class ReplayPriceResponse(@SerializedName("amount") val amount: Int,
                               @SerializedName("currency") val currency: String)

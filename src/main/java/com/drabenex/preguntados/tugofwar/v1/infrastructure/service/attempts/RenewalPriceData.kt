/*
 * Gson model of a renewal price: an integer amount and a currency given as a string.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.attempts

import com.google.gson.annotations.SerializedName

data class RenewalPriceData(
    @SerializedName("currency")
    val currencyType: String,
    @SerializedName("amount")
    val amount: Int
)

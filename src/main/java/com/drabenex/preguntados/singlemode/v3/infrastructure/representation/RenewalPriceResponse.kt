/*
 * Gson model of a renewal price: an integer amount and the currency as plain text.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class RenewalPriceResponse(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("currency")
    val currency: String
)

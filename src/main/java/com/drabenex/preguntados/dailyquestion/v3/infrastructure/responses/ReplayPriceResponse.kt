/*
 * Gson-mapped JSON price: an integer amount with its currency given as a string.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class ReplayPriceResponse(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("currency")
    val currency: String
)

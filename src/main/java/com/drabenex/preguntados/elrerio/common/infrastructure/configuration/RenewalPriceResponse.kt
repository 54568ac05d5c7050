/*
 * Gson model of the renewal price: a currency name as sent by the server and an integer amount.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.configuration

import com.google.gson.annotations.SerializedName

class RenewalPriceResponse(
    @SerializedName("currency")
    val currency: String,
    @SerializedName("amount")
    val amount: Int
)

/*
 * Renewal price from the response. The currency arrives as a raw string, not a domain type.
 */
package com.drabenex.preguntados.elrerio.attempts.infrastructure

import com.google.gson.annotations.SerializedName

data class RenewalPriceData(
        @field:SerializedName("currency") val currencyType: String,
        @field:SerializedName("amount") val amount: Int
)

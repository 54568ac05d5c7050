/*
 * Gson model for a single price, given as currency and amount.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.google.gson.annotations.SerializedName

data class PriceData(@SerializedName("currency") val currencyType: CurrencyType,
                     @SerializedName("amount") val amount: Int)

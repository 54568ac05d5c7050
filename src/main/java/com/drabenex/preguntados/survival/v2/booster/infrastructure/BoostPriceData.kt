/*
 * Gson model of a booster price, mapping the JSON "currency" and "amount" fields onto a
 * CurrencyType and an integer.
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure

import com.drabenex.preguntados.survival.v2.ranking.core.domain.CurrencyType
import com.google.gson.annotations.SerializedName

data class BoostPriceData(@SerializedName("currency") val currencyType: CurrencyType, @SerializedName("amount") val amount: Int)

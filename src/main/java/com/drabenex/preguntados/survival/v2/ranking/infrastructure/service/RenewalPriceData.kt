/*
 * Renewal price as sent by the server; RankingDataParser.parsePrice turns it into a Price with the
 * same currency and amount.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import com.drabenex.preguntados.survival.v2.ranking.core.domain.CurrencyType
import com.google.gson.annotations.SerializedName

data class RenewalPriceData(

    @SerializedName("currency")
    val currencyType: CurrencyType,

    @SerializedName("amount")
    val amount: Int
)

/*
 * Gson model of the card price: a currency type and an integer amount.
 */
package com.drabenex.preguntados.pet.customization.infrastructure.service

import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.google.gson.annotations.SerializedName

data class CardPriceData(
    @SerializedName("currency") val currency: CurrencyType,
    @SerializedName("amount") val amount: Int
)

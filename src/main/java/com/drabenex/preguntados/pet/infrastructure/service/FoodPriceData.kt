/*
 * Gson model for a food offer: what it costs, in which currency, and how much food it buys.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON "currency" string onto the CurrencyType enum.
 */
data class FoodPriceData(@SerializedName("currency") val currencyType: CurrencyType,
                         @SerializedName("amount") val amount: Int,
                         @SerializedName("food_quantity") val foodQuantity: Int)

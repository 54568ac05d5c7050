/*
 * Pairs a price in one currency with the food quantity it buys.
 */
package com.drabenex.preguntados.pet.core.domain

data class FoodPrice(val currencyType: CurrencyType, val amount: Int, val foodQuantity: Int)

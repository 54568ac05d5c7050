/*
 * An amount in a single currency type, with no quantity attached.
 */
package com.drabenex.preguntados.pet.core.domain

data class Price(val currencyType: CurrencyType, val amount: Int)

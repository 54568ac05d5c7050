/*
 * Pairs a currency type with a whole-number amount as a price.
 */
package com.drabenex.preguntados.survivalarena.core.domain

data class Price(val currencyType: CurrencyType,
                 val amount: Int)

/*
 * Pairs a currency type with an amount; Attempts uses it as its optional price.
 */
package com.drabenex.preguntados.attempts.core.domain

data class Price(val currencyType: CurrencyType,
                 val amount: Int)

/*
 * An amount of one currency type, compared against wallet balances.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain

data class Price(val currencyType: CurrencyType, val amount: Int)

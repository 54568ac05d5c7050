/*
 * Pairs a currency type with a price and the number of attempts it renews.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.attempts

import com.drabenex.preguntados.survival.v2.ranking.core.domain.CurrencyType

data class CurrencyRenewal(val currencyType: CurrencyType, val amount: Int, val renewalAmount: Int)

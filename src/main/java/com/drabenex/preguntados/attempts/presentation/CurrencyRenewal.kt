package com.drabenex.preguntados.attempts.presentation

import com.drabenex.preguntados.attempts.core.domain.CurrencyType

/**
 * Pairs a currency type with a current amount and a renewal amount. It only carries data.
 */
data class CurrencyRenewal(
    val currencyType:CurrencyType,
    val amount:Int,
    val renewalAmount:Int
)

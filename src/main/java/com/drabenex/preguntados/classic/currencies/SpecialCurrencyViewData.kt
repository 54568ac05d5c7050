/*
 * Immutable pair of an amount and the currency icon type that one row shows.
 */
package com.drabenex.preguntados.classic.currencies

import com.drabenex.preguntados.styleguide.currency.CurrencyImageView

data class SpecialCurrencyViewData(
    val quantity: Int,
    val currencyType: CurrencyImageView.Currency
)

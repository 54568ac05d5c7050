/*
 * Maps domain Currency values to the style guide's currency icon enum. Any currency without a
 * matching icon yields null, so callers must handle a missing asset.
 */
package com.drabenex.preguntados.survivalarena.presentation

import com.drabenex.preguntados.styleguide.currency.CurrencyImageView
import com.drabenex.preguntados.survivalarena.core.domain.Currency

object CurrencyAssetMapper {

    fun getAssetResourceFor(currency: Currency) = when (currency) {
        Currency.CREDITS -> CurrencyImageView.Currency.CREDIT
        Currency.RIGHT_ANSWERS -> CurrencyImageView.Currency.RIGHT_ANSWER
        Currency.COINS -> CurrencyImageView.Currency.COIN
        Currency.RANKING_POINTS -> CurrencyImageView.Currency.RANKING_POINT
        else -> null
    }
}

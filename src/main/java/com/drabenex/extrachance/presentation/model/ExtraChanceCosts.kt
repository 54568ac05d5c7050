/*
 * Looks up the price of an extra chance in one currency; first() throws NoSuchElementException
 * when no cost matches that currency.
 */
package com.drabenex.extrachance.presentation.model

import com.drabenex.extrachance.core.domain.model.ExtraChanceCost
import com.drabenex.preguntados.wallet.Wallet

class ExtraChanceCosts(private val costs: List<ExtraChanceCost>) {
    fun costIn(currency: Wallet.CurrencyType): Int = costs.first { it.currency == currency }.amount
}

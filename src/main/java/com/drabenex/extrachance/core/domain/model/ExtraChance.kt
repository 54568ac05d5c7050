/*
 * An extra-chance offer: its iteration starting at 1, the question, and a non-empty cost list.
 */
package com.drabenex.extrachance.core.domain.model

import com.drabenex.preguntados.wallet.Wallet

data class ExtraChance(val iteration: Int, val question: ExtraChanceQuestion, val costs: List<ExtraChanceCost>) {

    init {
        require(iteration > 0)
        require(costs.isNotEmpty())
    }

    /**
     * first throws NoSuchElementException when no cost has that currency; with duplicates the
     * earliest wins.
     */
    fun costIn(currency: Wallet.CurrencyType) = costs.first { it.currency == currency }

    fun isFirstChance(): Boolean = iteration == 1

}

/*
 * Models one extra-chance offer: its round number, its question and its prices per currency, all
 * checked when it is built.
 */
package com.drabenex.preguntados.extrachance.core.domain.model

import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType

data class ExtraChance(val iteration: Int, val question: ExtraChanceQuestion, val costs: List<ExtraChanceCost>) {

    init {
        require(iteration > 0)
        require(costs.isNotEmpty())
    }

    /**
     * Throws NoSuchElementException when no cost matches; if several match, the first wins.
     */
    fun costIn(currency: CurrencyType): ExtraChanceCost = costs.first { it.currency == currency }

    fun isFirstChance() = iteration == 1

}

/*
 * Immutable count of free second chances that rejects negative amounts; consume returns a new
 * instance one lower.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.model

import com.drabenex.preguntados.secondchance.v2.core.domain.exception.NotEnoughFreeSecondChancesException

data class FreeSecondChance(val amount: Int = 0) {
    init {
        if (amount < 0) throw InvalidFreeSecondChanceAmountException()
    }

    fun isEmpty(): Boolean = amount == 0

    fun consume(): FreeSecondChance {
        // At zero, consuming throws instead of going negative.
        if (isEmpty()) throw NotEnoughFreeSecondChancesException()

        return FreeSecondChance(amount - 1)
    }
}

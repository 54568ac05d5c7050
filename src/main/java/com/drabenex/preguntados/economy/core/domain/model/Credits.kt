/*
 * Immutable credit balance that is never negative; consuming returns a new value.
 */
package com.drabenex.preguntados.economy.core.domain.model

import com.drabenex.preguntados.economy.core.domain.exception.InvalidCreditsAmountException
import com.drabenex.preguntados.economy.core.domain.exception.NotEnoughCreditsException

data class Credits(val balance: Int = 0) {

    init {
        if (balance < 0) throw InvalidCreditsAmountException()
    }

    /**
     * Example: balance 5 with amount 5 leaves 0 and passes; amount 6 leaves -1 and fails.
     */
    fun canConsume(amount: Credits) = this.balance - amount.balance >= 0

    @Throws(NotEnoughCreditsException::class)
    fun consume(amount: Credits): Credits {
        // Checking first makes the failure a NotEnoughCreditsException rather than the
        // constructor's invalid-amount error.
        if(canConsume(amount).not()) throw NotEnoughCreditsException()
        return Credits(balance - amount.balance)
    }

}

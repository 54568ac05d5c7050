/*
 * Immutable, never-negative credit balance; consuming returns a new smaller value instead of
 * changing this one.
 */
package com.drabenex.preguntados.economy.credits.domain

data class Credits(val balance: Int = 0) {

    init {
        if (balance < 0) {
            throw InvalidCreditsAmountException()
        }
    }

    /**
     * Example: 5 can consume 5, leaving 0, but not 6.
     */
    fun canConsume(amount: Credits) = (balance - amount.balance) >= 0

    fun consume(amount: Credits): Credits =
        if (canConsume(amount)) {
            Credits(balance - amount.balance)
        } else {
            throw NotEnoughCreditsException()
        }
}

/*
 * Holds a non-negative amount of one currency type as an immutable value; increase and decrease
 * return new instances, which pass the same init check.
 */
package com.drabenex.preguntados.economyv2.domain.model

import com.drabenex.preguntados.economyv2.domain.exception.UnknownCurrencyException
import java.util.Locale

data class Currency(val type: Type, val amount: Long) {

    init {
        if (amount < 0) {
            throw IllegalArgumentException("Can not create a currency with a negative amount")
        }
    }

    /**
     * A result below zero throws from init, e.g. 5 decreased by 7 gives -2 and fails.
     */
    fun decrease(value: Long): Currency = Currency(type, amount - value)

    fun increase(value: Long): Currency = Currency(type, amount + value)

    enum class Type {
        COINS, CREDITS, GEMS, LIVES, RIGHT_ANSWER;

        operator fun invoke(amount: Long): Currency = Currency(this, amount)

        companion object {
            // Matches names case-insensitively, so "gems" gives GEMS, and turns any unmatched name
            // into UnknownCurrencyException.
            fun from(currencyType: String): Type {
                return try {
                    Type.valueOf(currencyType.uppercase(Locale.US))
                } catch (e: IllegalArgumentException) {
                    throw UnknownCurrencyException()
                }
            }
        }
    }
}

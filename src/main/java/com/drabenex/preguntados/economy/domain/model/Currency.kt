/*
 * Holds an amount of one currency type as an immutable value that can never be negative, with
 * increase and decrease returning new instances.
 */
package com.drabenex.preguntados.economy.domain.model

import com.drabenex.preguntados.economy.domain.exception.UnknownCurrencyException
import java.util.Locale

data class Currency(val type: Type, val amount: Long) {

    init {
        require(amount >= 0) { "Can not create a currency with a negative amount" }
    }

    /**
     * Builds through the constructor, so decreasing 5 by 7 throws IllegalArgumentException rather
     * than giving -2.
     */
    fun decrease(amount: Long) = Currency(type, this.amount - amount)

    fun increase(amount: Long) = Currency(type, this.amount + amount)

    enum class Type {
        COINS, CREDITS, GEMS, LIVES, RIGHT_ANSWER;

        companion object {
            fun from(currencyType: String) = try {
                // Matching ignores case, e.g. "gems" gives GEMS; Locale.US keeps upper-casing
                // independent of the device locale.
                valueOf(currencyType.uppercase(Locale.US))
            } catch (e: IllegalArgumentException) {
                throw UnknownCurrencyException()
            }
        }

        // Lets a type act as a factory, as COINS(10).
        operator fun invoke(amount: Long) = Currency(this, amount)
    }
}

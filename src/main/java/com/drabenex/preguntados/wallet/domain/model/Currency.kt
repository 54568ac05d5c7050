/*
 * A currency type paired with an amount that is never negative. increase and decrease return new
 * values and leave the original as it was, and Type.from parses type names without regard to case.
 */
package com.drabenex.preguntados.wallet.domain.model

import com.drabenex.preguntados.wallet.domain.exception.InvalidCurrencyException
import java.util.Locale

data class Currency(val type: Type, val amount: Long) {

    init {
        if (amount < 0) {
            throw IllegalArgumentException("Can not create a currency with a negative amount")
        }
    }

    /**
     * Going below zero throws: amount 3 decreased by 5 builds Currency(type, -2), which init
     * rejects.
     */
    fun decrease(value: Long): Currency = Currency(type, amount - value)

    fun increase(value: Long): Currency = Currency(type, amount + value)

    enum class Type {
        COINS, CREDITS, GEMS, LIVES, RIGHT_ANSWER;

        operator fun invoke(amount: Long): Currency = Currency(this, amount)

        companion object {
            fun from(currencyType: String): Type {
                return try {
                    valueOf(currencyType.uppercase(Locale.US))
                } catch (e: IllegalArgumentException) {
                    throw InvalidCurrencyException()
                }
            }
        }
    }
}

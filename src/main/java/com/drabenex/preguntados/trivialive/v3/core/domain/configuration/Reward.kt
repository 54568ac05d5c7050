/*
 * Holds a prize of coins or money; constructing a MONEY reward without a currency throws
 * IllegalStateException from checkNotNull.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain.configuration

import com.drabenex.preguntados.trivialive.v3.account.core.domain.Currency
import java.io.Serializable

data class Reward(val type: Type, val amount: Double, val currency: Currency? = null) : Serializable {
    enum class Type { COINS, MONEY }
    init {
        if (type == Type.MONEY) {
            checkNotNull(currency) { "money must have a currency" }
        }
    }
}

/*
 * Coin count, default 0, compared against an Int price; e.g. Coins(5).isEnoughFor(5) is true.
 */
package com.drabenex.extrachance.core.domain.model

data class Coins(val quantity: Long = DEFAULT_COINS_QUANTITY) {

    fun isEnoughFor(amount: Int): Boolean = quantity >= amount

    companion object {
        private const val DEFAULT_COINS_QUANTITY = 0L
    }
}

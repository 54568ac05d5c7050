/*
 * Analytics event names for the coins balance, coins earned and coins spent.
 */
package com.drabenex.preguntados.economy.v2

class CoinsEventNames : CurrencyEventNames {
    override val balance = "coins_balance"
    override val earned = "coins_earned"
    override val spent = "coins_spent"
}

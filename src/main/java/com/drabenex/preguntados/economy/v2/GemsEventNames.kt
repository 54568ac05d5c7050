/*
 * Analytics event names for the gems balance, gems earned and gems spent.
 */
package com.drabenex.preguntados.economy.v2

class GemsEventNames : CurrencyEventNames {
    override val balance = "gems_balance"
    override val earned = "gems_earned"
    override val spent = "gems_spent"
}

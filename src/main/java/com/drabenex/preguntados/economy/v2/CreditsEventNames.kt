/*
 * Event names for credits; the earned and spent names are the same ones right answers use.
 */
package com.drabenex.preguntados.economy.v2

class CreditsEventNames : CurrencyEventNames {
    override val balance = "credits_balance"

    override val earned = "ecn_currency_earned"

    override val spent = "ecn_currency_spent"

}

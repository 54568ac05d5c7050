/*
 * Event names for right answers; the earned and spent names are the same ones credits use.
 */
package com.drabenex.preguntados.economy.v2

class RightAnswersEventNames : CurrencyEventNames {
    override val balance = "ra_balance"

    override val earned = "ecn_currency_earned"

    override val spent = "ecn_currency_spent"

}

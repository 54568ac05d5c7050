/*
 * Names the balance, earned and spent analytics events for one currency.
 */
package com.drabenex.preguntados.economy.v2

interface CurrencyEventNames {
    val balance: String
    val earned: String
    val spent: String
}

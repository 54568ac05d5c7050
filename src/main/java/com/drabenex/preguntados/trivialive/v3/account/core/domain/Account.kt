/*
 * Account balance and currency, with cash-out threshold and payment gateway name.
 */
package com.drabenex.preguntados.trivialive.v3.account.core.domain

data class Account(
    val balance: Double,
    val currency: Currency,
    val minCashOutBalance: Double,
    val paymentGateway: String
)

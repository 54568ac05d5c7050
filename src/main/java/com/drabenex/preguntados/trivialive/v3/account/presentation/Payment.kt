/*
 * Cash-out settings: currency symbol, minimum balance and gateway name.
 */
package com.drabenex.preguntados.trivialive.v3.account.presentation

data class Payment(
    val symbol: String,
    val minCashout: Double,
    val paymentGateway: String
)

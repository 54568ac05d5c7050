/*
 * Balance with its currency symbol and ISO code, displayed and tracked.
 */
package com.drabenex.preguntados.trivialive.v3.account.presentation

data class Money(
    val balance: Double,
    val symbol: String,
    val isoCode: String
)

/*
 * Pairs a currency with an integer amount to price a renewal.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain.attempts

data class RenewalPrice(val currency: Currency, val amount: Int)

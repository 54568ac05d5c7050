/*
 * Pairs a currency with an integer amount, with no validation applied.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain.attempts

data class Price(val currency: Currency, val amount: Int)

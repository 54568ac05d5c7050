/*
 * Holds one amount to pay in a given iteration currency.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance

data class IterationCost(val currency: IterationCurrency, val amount: Long)

/*
 * A price with its display text; toString returns only localizedPrice, never price.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain

data class PremiumPrice(
    val localizedPrice: String,
    val price: Float
) {
    override fun toString(): String = localizedPrice
}

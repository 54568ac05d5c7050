/*
 * Price in discounted, normalized and localized form; construction throws
 * InvalidProductPriceException naming the field when discounted or normalized is negative, while
 * zero is accepted.
 */
package com.drabenex.preguntados.minishop.core.domain

import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidProductPriceException

data class Price(
    val discounted: Float,
    val localized: String,
    val normalized: Float
) {
    init {
        if (discounted < 0) {
            throw InvalidProductPriceException("Invalid discounted value: $discounted")
        }
        if (normalized < 0) {
            throw InvalidProductPriceException("Invalid normalized value: $normalized")
        }
    }
}

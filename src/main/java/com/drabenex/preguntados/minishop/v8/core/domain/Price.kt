/*
 * Holds a product price and throws InvalidProductPriceException when the discounted or normalized
 * value is below zero; zero is accepted.
 */
package com.drabenex.preguntados.minishop.v8.core.domain

import com.drabenex.preguntados.minishop.v8.core.domain.exceptions.InvalidProductPriceException

data class Price(val discounted: Float, val localized: String, val normalized: Float) {

    init {
        if (discounted < 0) throw InvalidProductPriceException("Invalid discounted value: $discounted")
        if (normalized < 0) throw InvalidProductPriceException("Invalid normalized value: $normalized")
    }
}

/*
 * Holds discounted, localized and normalized prices, throwing InvalidProductPriceException when
 * either float is negative, while zero passes.
 */
package com.drabenex.preguntados.minishop.v6.core.domain

import com.drabenex.preguntados.minishop.v6.core.domain.exceptions.InvalidProductPriceException

data class Price(val discounted: Float, val localized: String, val normalized: Float) {
    init {
        if (discounted < 0) throw InvalidProductPriceException("Invalid discounted value: $discounted")
        if (normalized < 0) throw InvalidProductPriceException("Invalid normalized value: $normalized")
    }
}

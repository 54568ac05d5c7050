/*
 * Holds a product price whose discounted and normalized amounts are rejected at construction when
 * negative, while the localized text is stored without checks.
 */
package com.drabenex.preguntados.minishop.v7.core.domain

import com.drabenex.preguntados.minishop.v7.core.domain.exceptions.InvalidProductPriceException

data class Price(val discounted: Float, val localized: String, val normalized: Float) {

    /**
     * Zero is accepted, and each message names the field that failed along with its value.
     */
    init {
        if (discounted < 0) {
            throw InvalidProductPriceException("Invalid discounted value: $discounted")
        }
        if (normalized < 0) {
            throw InvalidProductPriceException("Invalid normalized value: $normalized")
        }
    }
}

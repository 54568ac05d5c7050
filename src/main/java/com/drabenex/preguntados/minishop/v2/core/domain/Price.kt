/*
 * Product price whose constructor rejects a negative discounted or normalized value with
 * InvalidProductPriceException naming the value; zero passes and localized is unchecked.
 */
package com.drabenex.preguntados.minishop.v2.core.domain

import com.drabenex.preguntados.minishop.v2.core.domain.exceptions.InvalidProductPriceException

data class Price (
    val discounted: Float,
    val localized: String,
    val normalized: Float
) {

    init {
        if(discounted < 0)
            throw InvalidProductPriceException("Invalid discounted value: $discounted")

        if(normalized < 0)
            throw InvalidProductPriceException("Invalid normalized value: $normalized")
    }
}

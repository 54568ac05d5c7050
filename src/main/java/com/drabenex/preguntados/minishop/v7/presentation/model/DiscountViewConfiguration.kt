/*
 * Discount display settings built only through the factories, so show is true exactly when enabled
 * supplies a description and a price.
 */
package com.drabenex.preguntados.minishop.v7.presentation.model

import java.io.Serializable

class DiscountViewConfiguration private constructor(
    val show: Boolean = false,
    val description: String = "",
    val originalPrice: Int = 0
) : Serializable {
    companion object {
        /**
         * Defaults are hidden, an empty description and a price of 0.
         */
        fun disabled() = DiscountViewConfiguration()
        fun enabled(description: String, originalPrice: Int) =
            DiscountViewConfiguration(
                true,
                description,
                originalPrice
            )
    }
}

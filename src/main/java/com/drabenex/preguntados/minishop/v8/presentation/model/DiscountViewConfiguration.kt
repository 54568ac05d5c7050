/*
 * Serializable settings telling a view whether to show a discount, with what description and
 * original price.
 */
package com.drabenex.preguntados.minishop.v8.presentation.model

import java.io.Serializable

data class DiscountViewConfiguration(
    val show: Boolean = false,
    val description: String = "",
    val originalPrice: Int = 0
) : Serializable {
    companion object {
        fun disabled() = DiscountViewConfiguration()

        /**
         * Sets show to true, whereas disabled() relies only on the constructor defaults, which
         * leave show false.
         */
        fun enabled(description: String, originalPrice: Int) =
            DiscountViewConfiguration(
                true,
                description,
                originalPrice
            )
    }
}

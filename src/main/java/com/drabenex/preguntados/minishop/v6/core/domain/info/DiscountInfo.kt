/*
 * Keeps an integer discount and its type private, exposing converted read-only views.
 */
package com.drabenex.preguntados.minishop.v6.core.domain.info

data class DiscountInfo(private val _value: Int,
                        private val _type: DiscountType) {

    val type: String get() = _type.name
    val value: Double get() = _value.toDouble()

    companion object {
        // Builds a neutral discount with value 0.0 and type name ZERO_DISCOUNT.
        fun zero(): DiscountInfo = DiscountInfo(0, DiscountType.ZERO_DISCOUNT)
    }
}

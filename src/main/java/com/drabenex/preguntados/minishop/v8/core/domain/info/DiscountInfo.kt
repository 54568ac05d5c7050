/*
 * Keeps a discount as an Int and a DiscountType, exposing a Double and the enum name.
 */
package com.drabenex.preguntados.minishop.v8.core.domain.info

data class DiscountInfo(private val _value: Int, private val _type: DiscountType) {

    companion object {
        /**
         * Zero amount with the ZERO_DISCOUNT kind.
         */
        fun zero() = DiscountInfo(0, DiscountType.ZERO_DISCOUNT)
    }

    val type: String get() = _type.name
    val value: Double get() = _value.toDouble()
}

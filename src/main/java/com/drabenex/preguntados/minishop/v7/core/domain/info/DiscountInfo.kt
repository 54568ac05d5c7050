/*
 * Wraps an integer discount and its type, exposing the type as its enum name and the value as a
 * Double.
 */
package com.drabenex.preguntados.minishop.v7.core.domain.info

data class DiscountInfo(
    private val _value: Int,
    private val _type: DiscountType
) {

    companion object {
        fun zero(): DiscountInfo {
            return DiscountInfo(0, DiscountType.ZERO_DISCOUNT)
        }
    }

    fun getType(): String = _type.name

    fun getValue(): Double = _value.toDouble()
}

/*
 * Adapts an Int discount and a DiscountType to DiscountInfo, reporting the type's name and the Int
 * widened to Double.
 */
package com.drabenex.preguntados.minishop.v5.core.domain.info

import com.drabenex.preguntados.minishop.core.domain.info.DiscountInfo

data class DiscountInfoV5(
    private val _value: Int,
    private val _type: DiscountType
) : DiscountInfo {

    override val type: String
        get() = _type.name

    override val value: Double
        get() = _value.toDouble()

    companion object {

        // Gives a 0 value tagged ZERO_DISCOUNT.
        fun zero() = DiscountInfoV5(
            0,
            DiscountType.ZERO_DISCOUNT
        )
    }

}

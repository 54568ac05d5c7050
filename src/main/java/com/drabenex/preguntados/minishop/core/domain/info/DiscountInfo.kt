/*
 * Keeps a discount's amount and type private, exposing the type by its name and the amount as a
 * Double.
 */
package com.drabenex.preguntados.minishop.core.domain.info

data class DiscountInfo(private val _value:Int, private val _type:DiscountType){

    companion object {
        /**
         * Gives a discount of 0 with ZERO_DISCOUNT as its type.
         */
        fun zero() : DiscountInfo {
            return DiscountInfo(0, DiscountType.ZERO_DISCOUNT)
        }
    }

    fun getType(): String {
        return _type.name
    }
    /**
     * The Int converts exactly, so 15 becomes 15.0.
     */
    fun getValue():Double {
        return _value.toDouble()
    }
}

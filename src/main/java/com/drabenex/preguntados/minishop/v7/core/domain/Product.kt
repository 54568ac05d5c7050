/*
 * Models a shop product whose price accessors delegate to Price, and rebuilds a pre-discount
 * integer price by reversing the stored discount. computeOriginalPrice passes that discount to
 * applyDiscount as both kind and amount; with no discount it rounds the discounted price.
 */
package com.drabenex.preguntados.minishop.v7.core.domain

import com.drabenex.preguntados.minishop.v7.core.domain.exceptions.InvalidDiscountOperation
import kotlin.math.roundToInt

data class Product(val id: String,
                   val items: List<Item>,
                   val discountPercentage: Discount?,
                   val price: Price,
                   val tag: String? = null,
                   val asset: String? = null) {

    val discountedPrice: Float
        get() = price.discounted

    val normalizedPrice: Float
        get() = price.normalized

    val localizedPrice: String
        get() = price.localized

    companion object {
        private const val PERCENT_BASE = 100
    }

    val originalPrice: Int
        get() = computeOriginalPrice()

    /**
     * The discount's key picks the formula and modifier.value supplies the number; an unknown key
     * throws InvalidDiscountOperation.
     */
    fun applyDiscount(discount: Discount, modifier: Discount): Int = when (discount.key) {
        "MULTIPLIED_AMOUNT" -> (price.discounted * modifier.value).roundToInt()
        "PERCENT_OFF" -> ((PERCENT_BASE * price.discounted) / (PERCENT_BASE - modifier.value).toFloat()).roundToInt()
        "PERCENT_ADDED" -> (((modifier.value + PERCENT_BASE) * price.discounted) / PERCENT_BASE).roundToInt()
        else -> throw InvalidDiscountOperation()
    }

    fun computeOriginalPrice(): Int = discountPercentage?.let { discount: Discount ->
        applyDiscount(discount, discount)
    } ?: discountedPrice.roundToInt()

}

/*
 * Describes a purchasable product and derives its price before the discount from the discounted
 * price and the optional Discount. originalPrice calls computeOriginalPrice, which sends the
 * discount key to one of three inverse formulas and rounds the result to Int. With no discount, it
 * just rounds the discounted price.
 */
package com.drabenex.preguntados.minishop.v6.core.domain

import com.drabenex.preguntados.minishop.v6.core.domain.exceptions.InvalidDiscountOperation
import kotlin.math.roundToInt

data class Product(
    val id: String,
    val items: List<Item>,
    val discountPercentage: Discount?,
    val price: Price,
    val tag: String? = null,
    val asset: String? = null
) {
    val discountedPrice: Float get() = price.discounted
    val localizedPrice: String get() = price.localized
    val normalizedPrice: Float get() = price.normalized
    val originalPrice
        get() = computeOriginalPrice()

    private fun computeOriginalPrice(): Int {
        return discountPercentage?.let {
            // The same Discount supplies both the operation key and its value.
            applyDiscount(it, it)
        } ?: price.discounted.roundToInt()
    }

    // Recovers the price before the discount operation was applied.
    private fun applyDiscount(discountOperator: Discount, discount: Discount): Int {
        // Keys must match exactly, including case, and any other key throws
        // InvalidDiscountOperation.
        return when (discountOperator.key) {
            "PERCENT_OFF" -> originalPercentage(discount.value)
            "PERCENT_ADDED" -> originalAdditionPercentage(discount.value)
            "MULTIPLIED_AMOUNT" -> originalMultiplier(discount.value)
            else -> throw InvalidDiscountOperation()
        }
    }

    /**
     * Example: discounted 120 with value 20 gives 120 * 120 / 100 = 144.
     */
    private fun originalAdditionPercentage(value: Int): Int {
        return (price.discounted.times(PERCENT_BASE.plus(value)).div(PERCENT_BASE)).roundToInt()
    }

    /**
     * Example: discounted 5 with value 3 gives 15.
     */
    private fun originalMultiplier(value: Int): Int {
        return price.discounted.times(value).roundToInt()
    }

    /**
     * Example: discounted 80 with 20 percent off gives 80 * 100 / 80 = 100.
     */
    private fun originalPercentage(value: Int): Int {
        return (price.discounted.times(PERCENT_BASE) / (PERCENT_BASE.minus(value))).roundToInt()
    }

    companion object {
        private const val PERCENT_BASE = 100
    }
}

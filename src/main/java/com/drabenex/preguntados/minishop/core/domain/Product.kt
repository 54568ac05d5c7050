/*
 * Product with its items, optional discount and price, exposing the price fields and an
 * originalPrice rebuilt from the discounted price. The discount key picks the reverse formula, and
 * an unknown key throws InvalidDiscountOperation when originalPrice is read.
 */
package com.drabenex.preguntados.minishop.core.domain

import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidDiscountOperation
import kotlin.math.roundToInt

data class Product(
    val id: String,
    val items: List<Item>,
    val discountPercentage: Discount?,
    private val price: Price,
    val tag: String? = null,
    val asset: String? = null
) {
    val discountedPrice get() = price.discounted
    val normalizedPrice get() = price.normalized
    val localizedPrice get() = price.localized
    val originalPrice: Int
        get() = computeOriginalPrice()

    // Rebuilds the price before the discount was applied
    private fun applyDiscount(discountPercentage: Discount, discount: Discount) =
        when (discountPercentage.key) {
            "PERCENT_OFF" -> price.discounted * PERCENT_BASE / (PERCENT_BASE - discount.value)
            "MULTIPLIED_AMOUNT" -> price.discounted * discount.value
            "PERCENT_ADDED" -> (PERCENT_BASE + discount.value) * price.discounted / PERCENT_BASE
            else -> throw InvalidDiscountOperation()
        }.roundToInt()

    /**
     * Passes the same discount as both arguments; for example, PERCENT_OFF 20 on a discounted 80
     * gives 80*100/80 = 100, and without a discount the discounted price is just rounded.
     */
    private fun computeOriginalPrice() =
        discountPercentage?.run { applyDiscount(this, this) }
            ?: discountedPrice.roundToInt()

    companion object {
        private const val PERCENT_BASE = 100
    }
}

/*
 * Describes a purchasable product and exposes the fields of its price. It also derives an
 * original, pre-discount price from the discounted price and the optional Discount, whose key
 * selects the formula. An unknown key throws InvalidDiscountOperation.
 */
package com.drabenex.preguntados.minishop.v8.core.domain

import com.drabenex.preguntados.minishop.v8.core.domain.exceptions.InvalidDiscountOperation
import kotlin.math.roundToInt

data class Product(
    val id: String,
    val items: List<Item>,
    val discountPercentage: Discount?,
    private val price: Price,
    val tag: String? = null,
    val asset: String? = null
) {

    val discountedPrice: Float get() = price.discounted

    val localizedPrice: String get() = price.localized

    val normalizedPrice: Float get() = price.normalized

    /**
     * Recomputed on every read, so an unknown discount key throws each time it is read.
     */
    val originalPrice get() = computeOriginalPrice()

    /**
     * Without a discount this is the discounted price rounded. With PERCENT_OFF 20 and a price of
     * 8.0, 8 times 100 divided by 80 gives 10.
     */
    private fun computeOriginalPrice(): Int =
        discountPercentage?.let { applyDiscount(it, it) } ?: discountedPrice.roundToInt()

    // Reconstructs the price before the discount was applied
    private fun applyDiscount(discountType: Discount, uiDiscount: Discount): Int =
        when (discountType.key) {
            "PERCENT_OFF" -> (discountedPrice * PERCENT_BASE / (PERCENT_BASE - uiDiscount.value)).roundToInt()
            "PERCENT_ADDED" -> (discountedPrice * (+PERCENT_BASE + uiDiscount.value) / PERCENT_BASE).roundToInt()
            "MULTIPLIED_AMOUNT" -> (discountedPrice * uiDiscount.value).roundToInt()
            else -> throw InvalidDiscountOperation()
        }

    companion object {
        private const val PERCENT_BASE = 100
    }

}

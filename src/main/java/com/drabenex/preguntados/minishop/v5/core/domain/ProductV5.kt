/*
 * Models a shop product whose prices are read from a Price and rebuilds the price before discount
 * as an Int. originalPrice is recomputed on every read. With no discount it is discountedPrice
 * rounded. Otherwise the discount key chooses how the discounted price is scaled back up, and an
 * unknown key throws InvalidDiscountOperation.
 */
package com.drabenex.preguntados.minishop.v5.core.domain

import com.drabenex.preguntados.minishop.core.domain.Discount
import com.drabenex.preguntados.minishop.core.domain.Item
import com.drabenex.preguntados.minishop.core.domain.Price
import com.drabenex.preguntados.minishop.core.domain.Product
import com.drabenex.preguntados.minishop.v5.core.domain.exception.InvalidDiscountOperation
import kotlin.math.roundToInt

data class ProductV5(
    override val id: String,
    override val items: List<Item>,
    override val discountPercentage: Discount?,
    private val price: Price,
    override val tag: String? = null,
    override val asset: String? = null
) : Product {

    override val discountedPrice: Float
        get() = price.discounted
    override val localizedPrice: String
        get() = price.localized
    override val normalizedPrice: Float
        get() = price.normalized
    override val originalPrice: Int
        get() = computeOriginalPrice()

    companion object {
        private const val PERCENT_BASE = 100
    }

    private fun computeOriginalPrice(): Int = discountPercentage?.let { discount ->
        applyDiscount(discount, discount)
    } ?: discountedPrice.roundToInt()

    /**
     * The key comes from the first argument and the value from the second, and the only caller
     * passes the same discount for both. With a discounted price of 80: PERCENT_OFF 20 gives
     * 100*80/80 = 100, PERCENT_ADDED 25 gives 125*80/100 = 100, and MULTIPLIED_AMOUNT 2 gives 160.
     */
    private fun applyDiscount(discount: Discount, discount1: Discount) =
        when (discount.key) {
            "PERCENT_OFF" -> priceWithPercentage(
                PERCENT_BASE - discount1.value
            )
            "PERCENT_ADDED" -> (discount1.value + PERCENT_BASE) * price.discounted / PERCENT_BASE
            "MULTIPLIED_AMOUNT" -> price.discounted * discount1.value
            else -> throw InvalidDiscountOperation()
        }.roundToInt()

    /**
     * The discounted price is percentage percent of the original, so it is divided back up rather
     * than multiplied.
     */
    private fun priceWithPercentage(percentage: Int) =
        PERCENT_BASE * price.discounted / percentage
}

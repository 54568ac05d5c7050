/*
 * Models a shop product whose original price and percent-off figure are derived from a discounted
 * price and a fractional discount. Construction validates the id, items, discount range and tag. A
 * failed tag check throws InvalidProductTagException, and any other failed check throws
 * InvalidProductException. Any instance that exists has therefore passed every check.
 */
package com.drabenex.preguntados.minishop.core.domain

import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidProductException
import com.drabenex.preguntados.minishop.core.domain.exceptions.product.InvalidProductTagException
import kotlin.math.roundToInt

data class ProductV4(override val id: String,
                     override val items: List<Item>,
                     private val discount: Double,
                     private val price: Price,
                     override val tag: String? = null,
                     override val asset: String? = null) : Product {

    init {
        validate()
    }

    /**
     * A fraction becomes a rounded percent, so a discount of 0.25 gives 25 with the type
     * "percent_off".
     */
    override val discountPercentage: Discount
        get() = Discount("percent_off", (discount * 100).roundToInt())

    /**
     * Reverses the discount: a discounted price of 75 with a discount of 0.25 gives 75 / 0.75 =
     * 100. The validated range keeps the divisor positive.
     */
    override val originalPrice: Int
        get() = (price.discounted / (1 - discount)).roundToInt()

    override val discountedPrice: Float
        get() = price.discounted

    override val normalizedPrice: Float
        get() = price.normalized

    override val localizedPrice: String
        get() = price.localized

    private fun validate() {
        requireValid { id.isNotEmpty() }
        requireValid { items.isNotEmpty() }
        // A discount of 1.0 is rejected here, which keeps originalPrice from dividing by zero.
        requireValid { isInUnitRange(discount) }
        validateTag()
    }

    private fun validateTag() {
        // A null tag skips validation, so only tags that are present are checked.
        tag?.run {
            if (isInvalidTag(this)) throw InvalidProductTagException()
        }
    }

    // A tag is invalid when it is empty or contains any whitespace
    private fun isInvalidTag(tag: String): Boolean {
        return tag.isEmpty() || tag.any { it.isWhitespace() }
    }

    private fun requireValid(predicate: () -> Boolean) {
        if (!predicate()) {
            throw InvalidProductException()
        }
    }

}

/**
 * The lower bound is inclusive, the upper bound exclusive, and NaN fails the check.
 */
private fun isInUnitRange(value: Double): Boolean = value >= 0.0 && value < 1.0

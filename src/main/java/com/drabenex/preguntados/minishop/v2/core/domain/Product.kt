/*
 * Validates a shop product when it is built and derives discount figures from its fractional
 * discount and its Price. Failed checks throw InvalidProductException, or
 * InvalidProductTagException for a bad tag.
 */
package com.drabenex.preguntados.minishop.v2.core.domain

import com.drabenex.preguntados.minishop.v2.core.domain.exceptions.InvalidProductException
import com.drabenex.preguntados.minishop.v2.core.domain.exceptions.product.InvalidProductTagException
import kotlin.math.roundToInt

data class Product(val id: String,
                   val items: List<Item>,
                   val discount: Double,
                   val price: Price,
                   val tag: String? = null,
                   val asset: String? = null) {


    /**
     * Runs on every construction, copy() included, so no Product exists with an empty id, no items
     * or a bad tag.
     */
    init {
        validate()
    }

    /**
     * Turns the fraction into a whole percentage, so 0.25 gives 25.
     */
    val discountPercentage: Int
        get() = (discount * 100).roundToInt()

    val discountedPrice: Float
        get() = price.discounted

    val localizedPrice: String
        get() = price.localized

    val normalizedPrice: Float
        get() = price.normalized

    /**
     * Works back to the price before discount, so 7.5 with a discount of 0.25 gives 7.5 / 0.75 =
     * 10.
     */
    val originalPrice: Int
        get() = (price.discounted / (1.0f - discount)).roundToInt()

    private fun validate() {
        require { id.isNotEmpty() }
        require { items.isNotEmpty() }
        require { ProductKt.isNormalized(discount) }
        validateTag()
    }

    private fun validateTag() {
        tag?.let {
            // A null tag passes, but an empty tag or one with any whitespace, such as "sale now",
            // is rejected.
            if (it.hasBlankOrSpace()) {
                throw InvalidProductTagException()
            }
        }
    }

    private fun String.hasBlankOrSpace(): Boolean = isEmpty() || any { it.isWhitespace() }

    private fun require(check: () -> Boolean) {
        if (!check())
            throw InvalidProductException()
    }
}

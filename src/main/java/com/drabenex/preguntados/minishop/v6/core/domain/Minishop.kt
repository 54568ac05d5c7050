/*
 * Groups products for a shop of a given type and segment, checks them on construction, and splits
 * out the featured product. The init block runs validate, which throws InvalidMiniShopException
 * for an empty product list, a negative remaining time, or a multi-product shop that has a design.
 * A null remaining time passes.
 */
package com.drabenex.preguntados.minishop.v6.core.domain

import com.drabenex.preguntados.minishop.v6.core.domain.design.Design
import com.drabenex.preguntados.minishop.v6.core.domain.exceptions.InvalidMiniShopException

data class Minishop(
    val type: MinishopType,
    private val _products: List<Product>,
    val segment: Segment,
    val remainingTime: Long? = null,
    val design: Design? = null
) {
    init {
        validate()
    }

    val allProducts get() = _products
    /**
     * featured takes only the first featured product, while products drops every featured one, so
     * if two products are featured the second appears in neither.
     */
    val featured get() = findFeatured(_products)
    val products get() = _products.filter { !it.isFeatured() }

    private fun findFeatured(products: List<Product>): Product? {
        return products.firstOrNull {
            it.isFeatured()
        }
    }

    /**
     * Throws when the lambda returns true, so each lambda describes the invalid state.
     */
    private fun checkCondition(message: String, condition: () -> Boolean) {
        if (condition()) throw InvalidMiniShopException(message)
    }

    private fun validate() {
        checkCondition("Product cannot be empty") { _products.isEmpty() }
        checkCondition("Remaining time cannot be negative") { remainingTime.isNegative() }
        checkCondition("Multi Product minishop cannot have a design") {
            type == MinishopType.MULTI_PRODUCT && design != null
        }
    }
}

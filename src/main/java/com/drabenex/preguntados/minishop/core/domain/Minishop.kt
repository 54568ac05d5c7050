/*
 * Shop model that splits its products into one featured entry and the rest. Construction throws
 * InvalidMiniShopException when the product list is empty or remainingTime is negative; a null
 * remainingTime passes.
 */
package com.drabenex.preguntados.minishop.core.domain

import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidMiniShopException

data class Minishop(
    val type: MinishopType,
    private val _products: List<Product>,
    val segment: Segment,
    val remainingTime: Long?
) {

    init {
        validate()
    }

    val allProducts: List<Product> get() = _products
    /**
     * Returns only the first featured product, yet products below drops every featured one.
     */
    val featured: Product? get() = _products.findFeatured()
    val products: List<Product>
        get() = _products.filterNot { it.isFeatured() }

    /**
     * Throws when the condition holds, so each check states the invalid case.
     */
    private fun checkCondition(condition: () -> Boolean) {
        when (condition()) {
            true -> throw InvalidMiniShopException()
            else -> Unit
        }
    }

    private fun List<Product>.findFeatured(): Product? = find { it.isFeatured() }

    private fun validate() {
        checkCondition { _products.isEmpty() }
        checkCondition { remainingTime.isNegativeTime() }
    }
}

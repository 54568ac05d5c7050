/*
 * Mini-shop that throws InvalidMiniShopException on construction if it has no products or a
 * negative remainingTime, and splits its products into one featured product and the rest.
 */
package com.drabenex.preguntados.minishop.v2.core.domain

import com.drabenex.preguntados.minishop.v2.core.domain.exceptions.InvalidMiniShopException

data class Minishop(
    val type: MinishopType,
    private val _products: List<Product>,
    val segment: Segment,
    val remainingTime: Long?
) {

    init {
        validate()
    }

    val allProducts: List<Product> = _products

    val featured: Product?
        get() = findFeatured(_products)

    val products: List<Product>
        get() = _products.filterNot { it.isFeatured() }

    private fun validate() {
        _products.isEmpty().throwIfInvalid()
        isExpired(remainingTime).throwIfInvalid()
    }

    private fun Boolean.throwIfInvalid() {
        if (this) {
            throw InvalidMiniShopException()
        }
    }

    private fun findFeatured(list: List<Product>): Product? = list.find { it.isFeatured() }

}

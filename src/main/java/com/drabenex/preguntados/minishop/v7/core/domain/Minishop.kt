/*
 * Represents a shop offer built from products, a segment, an optional remaining time and a
 * trigger. It is validated at construction, so an empty product list or a negative remaining time
 * throws InvalidMiniShopException. The design is derived once from the trigger through
 * DesignFactory unless the shop is multi-product. Featured and products are recomputed from the
 * stored list on every read, splitting it by the FEATURED tag. The ordering methods trim the
 * non-featured products to the three most expensive, re-append the featured one and build a new
 * validated Minishop, leaving the original unchanged.
 */
package com.drabenex.preguntados.minishop.v7.core.domain

import com.drabenex.preguntados.minishop.v7.core.domain.design.Design
import com.drabenex.preguntados.minishop.v7.core.domain.design.DesignFactory
import com.drabenex.preguntados.minishop.v7.core.domain.design.DesignType
import com.drabenex.preguntados.minishop.v7.core.domain.exceptions.InvalidMiniShopException

data class Minishop(
    val type: MinishopType,
    private val _products: List<Product>,
    val segment: Segment,
    val remainingTime: Long? = null,
    val trigger: String
) {

    init {
        validate()
    }

    val allProducts = _products
    /**
     * Computed once at construction; it is null for a MULTI_PRODUCT shop or when the trigger
     * matches no DesignType, so an unknown trigger does not fail construction.
     */
    val design = createDesign(_products)
    val featured get() = findFeatured(_products)
    /**
     * Excludes every featured product, while featured returns only the first one, so any further
     * featured products appear in neither.
     */
    val products get() = _products.filter { !it.isFeatured() }

    private fun createDesign(list: List<Product>): Design? {
        if (isMultiProduct()) return null

        val designType = DesignType.valuesOfOrNull(trigger)
        return designType?.let { DesignFactory().create(designType, list) }
    }

    /**
     * Throws when the lambda returns true, so each lambda must describe the invalid case rather
     * than the valid one.
     */
    private fun checkCondition(message: String, condition: () -> Boolean) {
        if (condition()) throw InvalidMiniShopException(message)
    }

    private fun findFeatured(list: List<Product>) = list.firstOrNull { it.isFeatured() }

    private fun isMultiProduct(): Boolean {
        return type == MinishopType.MULTI_PRODUCT
    }

    private fun validate() {
        checkCondition("Product cannot be empty") { hasNoProducts(this) }
        checkCondition("Remaining time cannot be negative") { hasNegativeRemainingTime(this) }
        checkCondition("Multi Product minishop cannot have a design") { hasInvalidDesign(this) }
    }

    companion object {
        private const val ThreeExpensive: Int = 3

        private fun hasNoProducts(minishop: Minishop): Boolean {
            return minishop._products.isEmpty()
        }

        private fun hasNegativeRemainingTime(minishop: Minishop): Boolean {
            return minishop.remainingTime.isNegativeTime()
        }

        private fun hasInvalidDesign(minishop: Minishop): Boolean {
            return minishop.isMultiProduct() && minishop.design != null
        }
    }

    /**
     * Compares item types exactly and case-sensitively, and searches only non-featured products,
     * so a type found only on the featured product returns false.
     */
    fun isOfType(type: String): Boolean {
        for (product in products) {
            for (item in product.items) {
                if (item.type == type) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Keeps the three most expensive non-featured products by discountedPrice, cheapest first, and
     * appends the featured one last; prices 5,1,3,9 give [3,5,9,featured]. The new Minishop is
     * validated again.
     */
    fun orderProductsByAscending(): Minishop {
        val orderedProducts: ArrayList<Product> =
            ArrayList(products.sortedBy { it.discountedPrice }.takeLast(ThreeExpensive))

        orderedProducts.apply {
            // Only the first featured product is re-added, after the trimmed list, so it always
            // ends up last.
            featured?.let {
                add(it)
            }
        }
        return Minishop(type, orderedProducts, segment, remainingTime, trigger)
    }

    /**
     * Same three most expensive, highest first: prices 5,1,3,9 give [9,5,3,featured]. The result is
     * never empty, since a featured or non-featured product existed.
     */
    fun orderProductsByDescending(): Minishop {
        val orderedProducts: ArrayList<Product> =
            ArrayList(products.sortedBy { it.discountedPrice }.takeLast(ThreeExpensive).reversed())

        orderedProducts.apply {
            featured?.let {
                add(it)
            }
        }
        return Minishop(type, orderedProducts, segment, remainingTime, trigger)
    }
}

/*
 * Models a shop offer of products and checks on construction that the product list is not empty
 * and the remaining time is not negative. A product counts as featured when its tag, uppercased,
 * equals FEATURED. The non-featured products and the first featured one are exposed separately,
 * and sortedProducts builds a new, revalidated Minishop from them.
 */
package com.drabenex.preguntados.minishop.v8.core.domain

import com.drabenex.preguntados.minishop.v8.core.domain.design.Design
import com.drabenex.preguntados.minishop.v8.core.domain.exceptions.InvalidMiniShopException
import java.util.Locale

private const val FeaturedTag = "FEATURED"

private const val RecommendedTag = "RECOMMENDED"

data class Minishop(
    val type: MinishopType,
    private val _products: List<Product>,
    val segment: Segment,
    val remainingTime: Long? = null,
    val trigger: String,
    val design: Design
) {

    init {
        validateState()
    }

    val allProducts: List<Product> = _products

    /**
     * Recomputed on each read, and it drops every featured product, not just the first.
     */
    val products: List<Product> get() = _products.filterNot { it.isFeatured() }

    val featured: Product? get() = _products.findFeatured()

    /**
     * Throws with the receiver string as the message when the condition is true.
     */
    private infix fun String.check(condition: () -> Boolean) {
        if (condition()) {
            throw InvalidMiniShopException(this)
        }
    }

    private fun List<Product>.findFeatured() = find { it.isFeatured() }

    private fun validateState() {
        "Product cannot be empty" check { _products.isEmpty() }
        "Remaining time cannot be negative" check { isNegativeTime(remainingTime) }
    }

    // Keeps the three most expensive non-featured products and appends the featured one, if any
    fun sortedProducts(): Minishop {
        // Sorting ascending and then taking the last three keeps the highest discounted prices;
        // for prices 1 to 5 it keeps 3, 4 and 5.
        val products = products.sortedBy { it.discountedPrice }.takeLast(ThreeExpensive).toMutableList()
        featured?.also {
            products.add(it)
        }

        return Minishop(
            type = type,
            _products = products,
            segment = segment,
            remainingTime = remainingTime,
            trigger = trigger,
            design = design
        )
    }

    companion object {

        private const val ThreeExpensive = 3
    }
}

/**
 * A null time counts as not negative.
 */
internal fun isNegativeTime(time: Long?) = time?.let { it < 0 } ?: false

internal fun Product.isFeatured() = tag?.uppercase(Locale.getDefault()) == FeaturedTag

internal fun Product.isRecommended() = tag?.uppercase(Locale.getDefault()) == RecommendedTag

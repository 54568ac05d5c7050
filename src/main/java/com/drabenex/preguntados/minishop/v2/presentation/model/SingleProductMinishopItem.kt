/*
 * Immutable offer for one product, holding its item views, discount, original, localized and
 * numeric prices, an optional remaining time, and segment and trigger strings.
 */
package com.drabenex.preguntados.minishop.v2.presentation.model

import java.io.Serializable

/**
 * Implementing Serializable lets Java serialization write the whole item, which only succeeds if
 * every ProductItemView in productItems is serializable too.
 */
data class SingleProductMinishopItem(
    val productId: String,
    val productItems: List<ProductItemView>,
    val discount: Int,
    val originalPrice: Int,
    val discountedLocalizedPrice: String,
    val discountedPrice: Float,
    val normalizedPrice: Float,
    val remainingTime: Long?,
    val segment: String,
    val trigger: String
): Serializable

/*
 * Immutable, Serializable data for one discounted product offer: its items, discount setup,
 * localized and numeric prices, optional remaining time, segment and trigger.
 */
package com.drabenex.preguntados.minishop.presentation.model

import java.io.Serializable

data class SingleProductMinishopItem(
    val productId: String,
    val productItems: List<ProductItemView>,
    val discountConfiguration: DiscountViewConfiguration,
    val discountedLocalizedPrice: String,
    val discountedPrice: Float,
    val normalizedPrice: Float,
    val remainingTime: Long?,
    val segment: String,
    val trigger: String
) : Serializable

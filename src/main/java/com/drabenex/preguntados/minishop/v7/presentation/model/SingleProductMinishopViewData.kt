/*
 * Serializable view data for a minishop that sells one product, carrying its items, discount
 * configuration, localized and numeric prices, an optional design and a nullable remaining time.
 */
package com.drabenex.preguntados.minishop.v7.presentation.model

import java.io.Serializable

data class SingleProductMinishopViewData(
    val productId: String,
    val productItems: List<ProductItemView>,
    val discountConfiguration: DiscountViewConfiguration,
    val discountedLocalizedPrice: String,
    val discountedPrice: Float,
    val normalizedPrice: Float,
    val remainingTime: Long?,
    val segment: String,
    val trigger: String,
    val design: DesignItemView?,
    val referral: String,
    val type: String
) : Serializable

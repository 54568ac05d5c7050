/*
 * Serializable snapshot of one mini-shop offer for display, bundling its items, discount, prices,
 * optional remaining time, segment and trigger.
 */
package com.drabenex.preguntados.minishop.v1.presentation.model

import java.io.Serializable

data class MiniShopViewInfo(
    val productId: String,
    val productItems: List<ProductItemView>,
    val discount: Int,
    val originalPrice: Int,
    val discountedLocalizedPrice: String,
    val normalizedPrice: Float,
    val remainingTime: Long?,
    val segment: String,
    val trigger: String
) : Serializable

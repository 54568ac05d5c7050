/*
 * Holds what the mini-shop screen shows for one product: its items, discount and prices, an
 * optional remaining time and tag, and the segment and trigger strings.
 */
package com.drabenex.preguntados.minishop.v2.presentation.model

import com.drabenex.preguntados.minishop.v2.core.domain.MinishopType
import java.io.Serializable

data class MiniShopViewInfo(
    val type: MinishopType,
    val productId: String,
    val productItems: List<ProductItemView>,
    val discount: Int,
    val originalPrice: Int,
    val discountedLocalizedPrice: String,
    val discountedPrice: Float,
    val remainingTime: Long?,
    val segment: String,
    val trigger: String,
    val productTag: String?
) : Serializable

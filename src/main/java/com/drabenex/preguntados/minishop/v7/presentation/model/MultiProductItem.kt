/*
 * Serializable view model for one multi-product offer: its bundled items, optional asset,
 * discount, prices and recommended flag.
 */
package com.drabenex.preguntados.minishop.v7.presentation.model

import java.io.Serializable

data class MultiProductItem(
    val id: String,
    val asset: AssetView?,
    val items: List<ProductItemView>,
    val discount: Int,
    val discountedPrice: Float,
    val normalizedPrice: Float,
    val localizedPrice: String,
    val recommended: Boolean,
) : Serializable

/*
 * Serializable view of one product, copied from Product. Asset is null when there is no asset name
 * or the toggle is off.
 */
package com.drabenex.preguntados.minishop.v2.presentation.model

import java.io.Serializable

data class MultiProductItem(
    val id: String,
    val asset: AssetView?,
    val items: List<ProductItemView>,
    val discount: Double,
    val discountedPrice: Float,
    val normalizedPrice: Float,
    val localizedPrice: String,
    val recommended: Boolean
) : Serializable

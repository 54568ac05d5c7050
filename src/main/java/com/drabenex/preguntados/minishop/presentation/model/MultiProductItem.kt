/*
 * Serializable view of one multi-product minishop entry: id, optional image, contents, discount
 * percent, prices and recommendation flag.
 */
package com.drabenex.preguntados.minishop.presentation.model

import java.io.Serializable

data class MultiProductItem(
    val id: String,
    val asset: AssetView?,
    val items: List<ProductItemView>,
    val discount: Int,
    val discountedPrice: Float,
    val normalizedPrice: Float,
    val localizedPrice: String,
    val recommended: Boolean
) : Serializable

/*
 * Serializable product entry with reward items, prices, an optional image, an integer discount
 * that is 0 when absent, and a recommended flag.
 */
package com.drabenex.preguntados.minishop.v6.presentation.model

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

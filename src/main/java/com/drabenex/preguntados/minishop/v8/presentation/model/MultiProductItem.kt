/*
 * Serializable description of one product entry: its id, optional asset, item views, price
 * figures, recommendation flag and discount display settings.
 */
package com.drabenex.preguntados.minishop.v8.presentation.model

import java.io.Serializable

/**
 * discountConfiguration defaults to DiscountViewConfiguration.disabled(), so callers that omit it
 * get a hidden discount.
 */
data class MultiProductItem(val id: String,
                            val asset: AssetView?,
                            val items: List<ProductItemView>,
                            val discount: Int,
                            val discountedPrice: Float,
                            val normalizedPrice: Float,
                            val localizedPrice: String,
                            val recommended: Boolean,
                            val discountConfiguration: DiscountViewConfiguration = DiscountViewConfiguration.disabled()) : Serializable

/*
 * Holds a single-product minishop offer for display: its id, item list, discount settings, prices,
 * an optional remaining time, segment and trigger strings, and an optional design.
 */
package com.drabenex.preguntados.minishop.v6.presentation.model

import java.io.Serializable

/**
 * The discounted price comes both as a ready-made display string and as a Float, next to
 * normalizedPrice; remainingTime and design may be null.
 */
data class SingleProductMinishopItem(val productId: String,
                                     val productItems: List<ProductItemView>,
                                     val discountConfiguration: DiscountViewConfiguration,
                                     val discountedLocalizedPrice: String,
                                     val discountedPrice: Float,
                                     val normalizedPrice: Float,
                                     val remainingTime: Long?,
                                     val segment: String,
                                     val trigger: String,
                                     val design: DesignItemView?) : Serializable

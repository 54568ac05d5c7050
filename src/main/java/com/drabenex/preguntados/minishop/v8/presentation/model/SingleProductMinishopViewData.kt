/*
 * Holds what a single-product minishop view shows as one immutable Serializable value, pairing a
 * product id and its items with discount, price and timing data.
 */
package com.drabenex.preguntados.minishop.v8.presentation.model

import java.io.Serializable

/**
 * Only remainingTime may be null; every other field must be supplied.
 */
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
        val design: DesignItemView,
        val referral: String,
        val type: String
) : Serializable

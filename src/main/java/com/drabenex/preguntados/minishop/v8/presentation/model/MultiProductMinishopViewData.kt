/*
 * Bundles what a multi-product minishop view shows into one immutable value, with an optional
 * featured item alongside the product list.
 */
package com.drabenex.preguntados.minishop.v8.presentation.model

import java.io.Serializable

/**
 * Only featured and remainingTime may be null; Serializable holds only if MultiProductItem and
 * DesignItemView values serialize too.
 */
data class MultiProductMinishopViewData(
        val featured: MultiProductItem?,
        val products: List<MultiProductItem>,
        val segment: String,
        val trigger: String,
        val getMinishopTime: Long,
        val remainingTime: Long?,
        val referral: String,
        val type: String,
        val designItemView: DesignItemView
) : Serializable

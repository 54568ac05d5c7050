/*
 * Serializable bundle of an optional featured item, a product list, and string and time values for
 * a minishop view.
 */
package com.drabenex.preguntados.minishop.v7.presentation.model

import java.io.Serializable

data class DoubleProductMinishopViewData(
        val featured: MultiProductItem?,
        val products: List<MultiProductItem>,
        val segment: String,
        val trigger: String,
        val getMinishopTime: Long,
        val remainingTime: Long?,
        val referral: String,
        val type: String
) : Serializable

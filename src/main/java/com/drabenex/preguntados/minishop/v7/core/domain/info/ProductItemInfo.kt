/*
 * One item in a product: amount, type, description and a non-null asset.
 */
package com.drabenex.preguntados.minishop.v7.core.domain.info

data class ProductItemInfo(
    val amount: Int,
    val type: String,
    val description: String,
    val asset: String
)

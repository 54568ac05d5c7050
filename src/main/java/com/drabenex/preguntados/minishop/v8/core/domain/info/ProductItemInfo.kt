/*
 * Immutable holder for a product item's amount, type, description and assets.
 */
package com.drabenex.preguntados.minishop.v8.core.domain.info

data class ProductItemInfo(val amount: Int, val type: String, val description: String, val itemAsset: String, val iconAsset: String)

/*
 * Describes a product's items and discount; the asset and tag may be null.
 */
package com.drabenex.preguntados.minishop.v7.core.domain.info

data class ProductInfo(
    val id: String,
    val items: List<ProductItemInfo>,
    val discount: DiscountInfo,
    val asset: String?,
    val tag: String?
)

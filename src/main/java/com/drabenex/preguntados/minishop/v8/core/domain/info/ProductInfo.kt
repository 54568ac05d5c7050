/*
 * Describes one product by id, its items and discount, plus an optional asset and tag.
 */
package com.drabenex.preguntados.minishop.v8.core.domain.info

data class ProductInfo(val id: String,
                       val items: List<ProductItemInfo>,
                       val discount: DiscountInfo,
                       val asset: String?,
                       val tag: String?)

/*
 * One product's id, contained items and discount, with asset and tag strings that may be null.
 */
package com.drabenex.preguntados.minishop.v6.core.domain.info

data class ProductInfo(val id: String,
                       val items: List<ProductItemInfo>,
                       val discount: DiscountInfo,
                       val asset: String?,
                       val tag: String?)

/*
 * Describes one offered product by id, items and discount, with an optional asset and tag.
 */
package com.drabenex.preguntados.minishop.core.domain.info

data class ProductInfo(
    val id: String, val items:List<ProductItemInfo>, val discount: DiscountInfo, val asset: String?, val tag: String?)

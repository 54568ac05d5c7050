/*
 * Product data with no checks: the id, item entries, a Double discount, and an optional asset and
 * tag.
 */
package com.drabenex.preguntados.minishop.v2.core.domain.info

data class ProductInfo(val id: String,
                       val items: List<ProductItemInfo>,
                       val discount: Double,
                       val asset: String?,
                       val tag: String?)

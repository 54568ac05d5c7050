/*
 * Describes one product by its id, its items and a Double discount.
 */
package com.drabenex.preguntados.minishop.v1.infrastructure

data class ProductInfo(val id: String, val items: List<ProductItemInfo>, val discount: Double)

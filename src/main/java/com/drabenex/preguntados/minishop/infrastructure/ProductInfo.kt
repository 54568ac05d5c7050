/*
 * Describes one product: its id, its item list and a discount value.
 */
package com.drabenex.preguntados.minishop.infrastructure

data class ProductInfo(val id: String, val items: List<ProductItemInfo>, val discount: Double)

/*
 * Pairs an item amount with its type string inside a product.
 */
package com.drabenex.preguntados.minishop.infrastructure

data class ProductItemInfo(val amount: Int, val type: String)

/*
 * Pairs an item amount with its type string, like ItemResponse's fields.
 */
package com.drabenex.preguntados.minishop.v1.infrastructure

data class ProductItemInfo(val amount: Int, val type: String)

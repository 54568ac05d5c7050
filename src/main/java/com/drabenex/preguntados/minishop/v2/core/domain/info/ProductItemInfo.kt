/*
 * Pairs an item amount with its type given as a plain String.
 */
package com.drabenex.preguntados.minishop.v2.core.domain.info

data class ProductItemInfo(val amount: Int, val type: String)

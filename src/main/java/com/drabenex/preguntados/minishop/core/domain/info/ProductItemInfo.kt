/*
 * Pairs an amount with an item type given as a plain string.
 */
package com.drabenex.preguntados.minishop.core.domain.info

data class ProductItemInfo (
    val amount: Int, val type:String)

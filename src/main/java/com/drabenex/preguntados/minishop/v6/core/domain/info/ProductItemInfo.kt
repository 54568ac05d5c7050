/*
 * A single item quantity paired with a string naming its type.
 */
package com.drabenex.preguntados.minishop.v6.core.domain.info

data class ProductItemInfo(val amount: Int, val type: String)

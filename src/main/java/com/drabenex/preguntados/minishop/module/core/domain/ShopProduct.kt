/*
 * Store product with an id and prices; it is valid only when the id is non-empty.
 */
package com.drabenex.preguntados.minishop.module.core.domain

class ShopProduct(
    val id: String,
    val normalizedPrice: Float,
    val localizedPrice: Float,
    val localizedPriceWithCurrency: String
) {

    fun isValid() = id.isNotEmpty()
}

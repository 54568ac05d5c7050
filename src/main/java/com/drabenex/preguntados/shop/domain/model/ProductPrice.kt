/*
 * Holds a product's numeric price, its display string and its currency code.
 */
package com.drabenex.preguntados.shop.domain.model

data class ProductPrice(
    val price: Float,
    val priceWithCurrency: String,
    val currencyCode: String
)

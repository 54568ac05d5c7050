/*
 * Maps a shop price to a roulette Product, keeping the given product id and passing the
 * currency-formatted price first and the plain price second.
 */
@file:JvmName("PremiumRouletteProductServiceKt")

package com.drabenex.preguntados.bonusroulette.premium.infrastructure.service

import com.drabenex.preguntados.bonusroulette.premium.core.Price
import com.drabenex.preguntados.bonusroulette.premium.core.Product
import com.drabenex.preguntados.shop.domain.model.ProductPrice

fun createProduct(price: ProductPrice, productId: String): Product {
    return Product(productId, Price(price.priceWithCurrency, price.price))
}

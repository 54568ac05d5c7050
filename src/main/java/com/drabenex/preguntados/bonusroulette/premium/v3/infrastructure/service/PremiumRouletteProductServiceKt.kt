/*
 * Turns a shop ProductPrice into a roulette Product under the given id, keeping the
 * price-with-currency text and the plain price together.
 */
@file:JvmName("PremiumRouletteProductServiceKt")

package com.drabenex.preguntados.bonusroulette.premium.v3.infrastructure.service

import com.drabenex.preguntados.bonusroulette.premium.v3.core.Price
import com.drabenex.preguntados.bonusroulette.premium.v3.core.Product
import com.drabenex.preguntados.shop.domain.model.ProductPrice

fun createProduct(price: ProductPrice,
                  productId: String) =
        Product(productId,
                Price(price.priceWithCurrency,
                        price.price))

/*
 * JvmName exposes this converter to Java as BillingShopServiceKt; it copies store, localized and
 * currencyCode into a ProductPrice.
 */
@file:JvmName("BillingShopServiceKt")

package com.drabenex.preguntados.shop

import com.drabenex.preguntados.shop.domain.model.ProductPrice
import com.drabenex.shop.core.domain.Price

internal fun Price.toProductPrice(): ProductPrice {
    return ProductPrice(this.store, this.localized, this.currencyCode)
}

/*
 * Pairs a numeric price with its localized text, taken from a shop price.
 */
package com.drabenex.preguntados.rankingbooster.domain.model

data class Price(val price: Float, val localizedPrice: String) {

    constructor(shopPrice: com.drabenex.shop.core.domain.Price) : this(shopPrice.store, shopPrice.localized)
}

/*
 * Store price and currency; hasFreeTrial is false unless passed explicitly.
 */
package com.drabenex.shop.core.domain

data class StorePrice(
    val price: Float,
    val localizedPrice: String,
    val currencyCode: String,
    val hasFreeTrial: Boolean = false
)

/*
 * Immutable value holding a product id, Int quantity, Float price, referral, type and store.
 */
package com.drabenex.shop.core.domain

data class TrackEvent(
    val productId: String,
    val quantity: Int,
    val price: Float,
    val referral: String,
    val type: String,
    val store: String
)

/*
 * Same fields as Price, plus a required hasFreeTrial flag with no default.
 */
package com.drabenex.shop.core.domain

data class SubscriptionPrice(
    val configured: Float,
    val store: Float,
    val localized: String,
    val currencyCode: String,
    val hasFreeTrial: Boolean
)

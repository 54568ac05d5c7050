/*
 * Holds a configured and a store amount, plus localized text and currency.
 */
package com.drabenex.shop.core.domain

data class Price(
    val configured: Float,
    val store: Float,
    val localized: String,
    val currencyCode: String
)

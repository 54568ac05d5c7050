/*
 * Carries a price both as a Float and as a localized display string with a currency code.
 */
package com.drabenex.billingv2.core.domain.model

data class ProductPrice(val price: Float, val localizedPrice: String, val currencyCode: String)

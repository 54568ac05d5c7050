/*
 * Holds a purchase's sku, token, raw JSON and signature as plain strings compared by value.
 */
package com.drabenex.billingv2.core.domain.model

data class BillingPurchase(
    val sku: String,
    val purchaseToken: String,
    val originalJson: String,
    val signature: String
)

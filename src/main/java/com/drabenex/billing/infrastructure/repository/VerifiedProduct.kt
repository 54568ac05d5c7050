/*
 * Contract for a checked product: its sku, its price and the params that launch its purchase flow.
 */
package com.drabenex.billing.infrastructure.repository

import com.android.billingclient.api.BillingFlowParams
import com.drabenex.billing.core.domain.model.ProductPrice

interface VerifiedProduct {
    fun buildBillingFlowParams(): BillingFlowParams
    fun getPrice(): ProductPrice
    val sku: String
}

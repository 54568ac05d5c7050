/*
 * Pairs a verified product's SKU and price with its SkuDetails from the billing library.
 */
package com.drabenex.billingv2.core.domain.model

import com.android.billingclient.api.SkuDetails

data class VerifiedProduct(val sku: String, val price: Float, val details: SkuDetails)

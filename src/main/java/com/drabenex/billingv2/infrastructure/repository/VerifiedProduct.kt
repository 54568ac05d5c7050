/*
 * Pairs a sku string with a billing library SkuDetails object in one value.
 */
package com.drabenex.billingv2.infrastructure.repository

import com.android.billingclient.api.SkuDetails

data class VerifiedProduct(
    val sku: String,
    val details: SkuDetails
)

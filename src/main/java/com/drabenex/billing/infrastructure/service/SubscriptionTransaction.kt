/*
 * Gson field mapping for a product's receipt data and signature. The store field is sent as
 * "google" unless the caller passes another value.
 */
package com.drabenex.billing.infrastructure.service

import com.google.gson.annotations.SerializedName

data class SubscriptionTransaction(
    @SerializedName("product_id") val productId: String,
    @SerializedName("receipt_data") val data: String,
    @SerializedName("signature") val signature: String,
    @SerializedName("store") val type: String = "google"
)

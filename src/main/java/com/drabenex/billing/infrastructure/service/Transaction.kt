/*
 * Gson field mapping for signed purchase data. Its type defaults to "GOOGLE_BILLING_V4" unless the
 * caller passes another value.
 */
package com.drabenex.billing.infrastructure.service

import com.google.gson.annotations.SerializedName

data class Transaction(
    @SerializedName("data") val data: String,
    @SerializedName("signature") val signature: String,
    @SerializedName("type") val type: String = "GOOGLE_BILLING_V4"
)

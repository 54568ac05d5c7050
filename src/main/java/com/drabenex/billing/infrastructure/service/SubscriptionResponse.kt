/*
 * Gson field mapping for a subscription check result, holding a validity flag and an expiry given
 * both as text and in milliseconds.
 */
package com.drabenex.billing.infrastructure.service

import com.google.gson.annotations.SerializedName

data class SubscriptionResponse(
    @SerializedName("valid")
    val isValid: Boolean,

    @SerializedName("expires_at")
    val expiresAt: String,

    @SerializedName("expiration_date_ms")
    val expirationDateMs: Long
)

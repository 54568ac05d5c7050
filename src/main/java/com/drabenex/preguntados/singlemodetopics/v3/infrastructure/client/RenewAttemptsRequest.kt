/*
 * Gson request body naming a category, an optional channel, and whether the backup renewal price
 * was used; Gson's defaults drop a null channel.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client

import com.google.gson.annotations.SerializedName

data class RenewAttemptsRequest(
    @SerializedName("category") val category: String,
    @SerializedName("channel") val channel: String?,
    @SerializedName("is_backup_renewal_price_used") val isBackupRenewalPriceUsed: Boolean
)

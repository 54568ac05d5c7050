/*
 * Gson body for a renewal request: category, an optional channel, and whether the backup renewal
 * price was used, under the snake_case key shown.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client

import com.google.gson.annotations.SerializedName

internal data class RenewAttemptsRequest(
    @SerializedName(value = "category")
    val category: String,
    @SerializedName(value = "channel")
    val channel: String?,
    @SerializedName("is_backup_renewal_price_used")
    val isBackupRenewalPriceUsed: Boolean
)

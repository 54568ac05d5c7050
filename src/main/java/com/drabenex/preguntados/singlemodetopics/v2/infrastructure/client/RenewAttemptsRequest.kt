/*
 * Gson-mapped payload holding a category and a boolean flag.
 */
package com.drabenex.preguntados.singlemodetopics.v2.infrastructure.client

import com.google.gson.annotations.SerializedName

/**
 * SerializedName pins the snake_case JSON keys, so renaming these properties leaves the wire
 * format unchanged.
 */
data class RenewAttemptsRequest(@SerializedName("category") val category: String,
                                @SerializedName("is_backup_renewal_price_used") val isBackupRenewalPriceUsed: Boolean)

/*
 * Gson model of one cost entry, pairing a currency name with an amount.
 */
package com.drabenex.extrachance.infrastructure.service

import com.google.gson.annotations.SerializedName

data class ExtraChanceCostResponse(@SerializedName("currency") val currency: String,
                              @SerializedName("amount") val amount: Int)

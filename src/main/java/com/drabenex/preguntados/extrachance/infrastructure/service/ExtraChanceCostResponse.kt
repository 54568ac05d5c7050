/*
 * Gson-mapped cost entry that reads a currency string and an integer amount from JSON.
 */
package com.drabenex.preguntados.extrachance.infrastructure.service

import com.google.gson.annotations.SerializedName

data class ExtraChanceCostResponse(@SerializedName("currency")val currency: String,
                                   @SerializedName("amount")val amount: Int)

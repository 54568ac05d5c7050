/*
 * Gson model of a reward as a currency string and an Int amount.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.connection

import com.google.gson.annotations.SerializedName

data class RewardData(
    @SerializedName("currency") val currency: String,
    @SerializedName("amount") val amount: Int
)

/*
 * Reward entry holding a type string and an integer amount, read from JSON by Gson.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.google.gson.annotations.SerializedName

data class RewardData(
    @SerializedName("type") val type: String,
    @SerializedName("amount") val amount: Int
)

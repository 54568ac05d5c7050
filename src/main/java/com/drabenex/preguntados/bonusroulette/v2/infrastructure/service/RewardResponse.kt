/*
 * Gson shape of a pocket's reward: a type string and a quantity.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.service

import com.google.gson.annotations.SerializedName

class RewardResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("quantity")
    val quantity: Int
)

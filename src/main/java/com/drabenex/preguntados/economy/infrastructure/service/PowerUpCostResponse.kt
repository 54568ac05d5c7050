/*
 * Gson model for a power-up cost, holding a type string and an integer amount.
 */
package com.drabenex.preguntados.economy.infrastructure.service

import com.google.gson.annotations.SerializedName

class PowerUpCostResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("amount")
    val amount: Int
)

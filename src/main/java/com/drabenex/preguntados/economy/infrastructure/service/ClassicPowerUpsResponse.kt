/*
 * Gson model of one power-up entry: its name and its cost.
 */
package com.drabenex.preguntados.economy.infrastructure.service

import com.google.gson.annotations.SerializedName

data class ClassicPowerUpsResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("cost")
    val cost: PowerUpCostResponse
)

/*
 * Gson model for the classic section, mapping the JSON key power_ups to powerUps.
 */
package com.drabenex.preguntados.economy.infrastructure.service

import com.google.gson.annotations.SerializedName

data class ClassicEconomyResponse(
    @SerializedName("power_ups")
    val powerUps: List<ClassicPowerUpsResponse>
)

/*
 * Lists the classic power-up settings, read by Gson from the power_ups array.
 */
package com.drabenex.preguntados.datasource.dto.economyV3.classic

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ClassicEconomyV3DTO(
    @SerializedName("power_ups")
    val powerUps: List<ClassicPowerUpSettingsDTO>
) : Serializable

/*
 * Root of the economy configuration: Gson fills a version string and, from features_configuration,
 * the nested tree down to classic power-up prices.
 */
package com.drabenex.preguntados.datasource.dto

import com.drabenex.preguntados.datasource.dto.economyV3.FeaturesConfigurationEconomyV3DTO
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EconomyV3DTO(
    @SerializedName("version")
    val version: String,
    @SerializedName("features_configuration")
    val features: FeaturesConfigurationEconomyV3DTO
) : Serializable

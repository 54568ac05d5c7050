/*
 * Pairs a power-up name with its price; Gson matches keys by property name.
 */
package com.drabenex.preguntados.datasource.dto.economyV3.classic

import java.io.Serializable

data class ClassicPowerUpSettingsDTO(
    val name: String,
    val price: ClassicPriceDTO
) : Serializable

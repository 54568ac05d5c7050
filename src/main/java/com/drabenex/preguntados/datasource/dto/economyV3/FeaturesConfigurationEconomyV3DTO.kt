/*
 * Groups economy feature settings; Gson fills classic from the JSON key of the same name.
 */
package com.drabenex.preguntados.datasource.dto.economyV3

import com.drabenex.preguntados.datasource.dto.economyV3.classic.ClassicEconomyV3DTO

data class FeaturesConfigurationEconomyV3DTO(
    val classic: ClassicEconomyV3DTO
)

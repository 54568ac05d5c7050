/*
 * Carries one float threshold that Gson reads from the JSON key itt_capping_threshold.
 */
package com.drabenex.preguntados.datasource

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdsConfigurationDTO(
    @SerializedName("itt_capping_threshold") internal val ittCappingThreshold: Float
) : Serializable

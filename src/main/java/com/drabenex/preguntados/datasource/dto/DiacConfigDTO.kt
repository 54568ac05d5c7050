/*
 * Carries one minutes value that Gson reads from the JSON key time_cap_in_minutes.
 */
package com.drabenex.preguntados.datasource.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DiacConfigDTO(
    @SerializedName("time_cap_in_minutes")
    internal val brazeEventCapInMinutes: Int
) : Serializable

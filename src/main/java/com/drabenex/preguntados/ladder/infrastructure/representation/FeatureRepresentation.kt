/*
 * Gson maps one JSON feature entry, its name and remaining seconds, onto this class.
 */
package com.drabenex.preguntados.ladder.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class FeatureRepresentation(
    @SerializedName("name") val name: String,
    @SerializedName("remaining_time_in_secs") val remainingTimeInSeconds: Long
)

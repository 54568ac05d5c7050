/*
 * Holds one feature's name and remaining seconds as parsed by Gson.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.representation

import com.google.gson.annotations.SerializedName

internal data class FeatureRepresentation(
    @SerializedName("name") val name: String,
    @SerializedName("remaining_time_in_secs") val remainingTimeInSeconds: Long
)

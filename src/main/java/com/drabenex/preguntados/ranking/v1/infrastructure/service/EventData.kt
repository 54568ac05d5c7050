/*
 * Gson model for one event, mapped from the JSON keys name and points.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service

import com.google.gson.annotations.SerializedName

data class EventData(
    @SerializedName("name") val name: String,
    @SerializedName("points") val points: Int
) {
}

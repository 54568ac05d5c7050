/*
 * Gson model of one supported event and the points it awards.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.google.gson.annotations.SerializedName

data class EventData(
    @SerializedName("name")
    val name: String,
    @SerializedName("points")
    val points: Int
)

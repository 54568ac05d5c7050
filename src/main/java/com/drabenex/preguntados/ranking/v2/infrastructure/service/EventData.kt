/*
 * Gson model for one ranking event entry: its name and its point value.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service

import com.google.gson.annotations.SerializedName

data class EventData(
    @SerializedName("name") val name: String,
    @SerializedName("points") val points: Int
)

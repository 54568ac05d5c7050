/*
 * Gson-mapped envelope of a match socket message, pairing a type string with its payload.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.google.gson.annotations.SerializedName

data class MatchSocketEvent(
    @SerializedName("type") val type: String,
    @SerializedName("data") val data: MatchSocketEventData
)

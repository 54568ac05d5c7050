/*
 * Gson maps the JSON field server_time_in_millis onto this single Long property.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.repository.response

import com.google.gson.annotations.SerializedName

data class GameConfigResponse(
    @SerializedName("server_time_in_millis")
    val serverTimeInMillis: Long
)

/*
 * Gson model of the config response: the server's current time in milliseconds plus the attempts
 * block.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.configuration

import com.google.gson.annotations.SerializedName

data class ConfigurationResponse(
    @SerializedName("server_time_in_millis")
    val serverTimeInMillis: Long,
    @SerializedName("attempts")
    val attempts: AttemptsResponse
)

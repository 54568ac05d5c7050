package com.drabenex.preguntados.survival.v1.infrastructure.repository.response

import com.google.gson.annotations.SerializedName

/**
 * Server clock reading in milliseconds, from the "server_time_in_millis" field.
 */
data class GameConfigResponse(@SerializedName("server_time_in_millis") val serverTimeInMillis: Long)

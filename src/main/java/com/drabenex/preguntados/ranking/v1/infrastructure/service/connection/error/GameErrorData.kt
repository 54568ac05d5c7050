/*
 * Deserializes a numeric error code from a game service response.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service.connection.error

import com.google.gson.annotations.SerializedName

data class GameErrorData(@SerializedName("code") val code: Long)

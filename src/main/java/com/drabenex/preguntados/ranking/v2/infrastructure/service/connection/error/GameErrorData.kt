/*
 * Gson-mapped error payload holding one Long read from the "code" key.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service.connection.error

import com.google.gson.annotations.SerializedName

internal data class GameErrorData(
    @SerializedName("code")
    val code: Long
)

/*
 * Gson-mapped error payload that carries one numeric code field.
 */
package com.drabenex.preguntados.ranking.infrastructure.service.connection.error

import com.google.gson.annotations.SerializedName

data class GameErrorData(
    @SerializedName("code")
    val code: Long
)

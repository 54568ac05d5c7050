/*
 * Gson-mapped error payload whose JSON code field becomes a Long.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service.connection.error

import com.google.gson.annotations.SerializedName

data class GameErrorData(@SerializedName("code") val code: Long)

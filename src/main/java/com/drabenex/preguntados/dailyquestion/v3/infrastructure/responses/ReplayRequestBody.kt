/*
 * Gson-mapped JSON body with one field, the language string.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class ReplayRequestBody(
    @SerializedName("language")
    val language: String
)

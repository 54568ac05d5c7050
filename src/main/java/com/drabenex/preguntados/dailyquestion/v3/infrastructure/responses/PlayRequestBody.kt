/*
 * Gson-mapped JSON body carrying a single language string under the key language.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class PlayRequestBody(
    @SerializedName("language")
    val language: String
)

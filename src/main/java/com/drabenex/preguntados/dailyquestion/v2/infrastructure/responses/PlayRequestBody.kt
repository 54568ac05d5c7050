/*
 * JSON body for starting a question, sending only a language string.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class PlayRequestBody(
    @SerializedName("language") val language: String
)

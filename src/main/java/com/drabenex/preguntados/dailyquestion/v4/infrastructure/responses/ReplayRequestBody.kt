/*
 * JSON body for a replay request, carrying only a language string.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class ReplayRequestBody(@SerializedName("language") val language: String)

/*
 * Gson payload for one rating, sending question id, language and vote as id, language and vote.
 */
package com.drabenex.preguntados.classic.single.infrastructure.dto

import com.google.gson.annotations.SerializedName

class RateRequest(
    @SerializedName("id")
    val questionId: Long,
    @SerializedName("language")
    val language: String,
    @SerializedName("vote")
    val rate: String
)

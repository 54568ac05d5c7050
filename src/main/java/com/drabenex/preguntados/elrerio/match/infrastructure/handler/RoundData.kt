/*
 * Current round as received, which MatchSocketEventHandler passes to RoundParser: its number, its
 * finish time in milliseconds and its question.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.google.gson.annotations.SerializedName

data class RoundData(
    @SerializedName("number") val number: Int,
    @SerializedName("finish_date_in_millis") val finishDateInMillis: Long,
    @SerializedName("question") val question: QuestionData
)

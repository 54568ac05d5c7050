/*
 * Question of the current round as received: its id, text, category and answer options, read as
 * AnswerData items.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.google.gson.annotations.SerializedName

data class QuestionData(
    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String,
    @SerializedName("category") val category: String,
    @SerializedName("answers") val answers: List<AnswerData>
)

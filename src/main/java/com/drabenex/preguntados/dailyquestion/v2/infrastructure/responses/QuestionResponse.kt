/*
 * Question returned by the play call, with its text, category, answer options and the number of
 * seconds allowed to answer.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class QuestionResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("text") val text: String,
    @SerializedName("category") val category: String,
    @SerializedName("answers") val answers: List<Answer>,
    @SerializedName("seconds_to_answer") val secondsToAnswer: Int
) {

    /**
     * One selectable option, identified by its id and shown by its text.
     */
    data class Answer(
        @SerializedName("id") val id: Long,
        @SerializedName("text") val text: String
    )

}

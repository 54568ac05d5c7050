/*
 * Gson-mapped daily question sent to the client: its id, text, category, a time limit in seconds
 * and a list of answer options.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class QuestionResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("text") val text: String,
    @SerializedName("category") val category: String,
    @SerializedName("answers") val answers: List<Answer>,
    @SerializedName("seconds_to_answer") val secondsToAnswer: Int
) {
    /**
     * Nested answer option with its own id and display text, serialized inside the answers array.
     */
    data class Answer(@SerializedName("id") val id: Long,
                      @SerializedName("text") val text: String)
}

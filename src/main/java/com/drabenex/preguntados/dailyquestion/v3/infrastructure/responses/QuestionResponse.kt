/*
 * Gson-mapped JSON question: id, text, category, a list of nested Answer entries and a time limit
 * in seconds.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class QuestionResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("text")
    val text: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("answers")
    val answers: List<Answer>,
    @SerializedName("seconds_to_answer")
    val secondsToAnswer: Int

) {

    /**
     * One answer option, an id with its text, as found inside the answers list.
     */
    data class Answer(
        @SerializedName("id")
        val id: Long,
        @SerializedName("text")
        val text: String
    )
}

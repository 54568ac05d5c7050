/*
 * Summary of the previous round: its question id, correct answer id and each player's answer
 * result, read from the "result" key.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.google.gson.annotations.SerializedName

data class PreviousRoundData(
    @SerializedName("question_id") val questionId: String,
    @SerializedName("correct_answer_id") val correctAnswerId: String,
    @SerializedName("result") val answerResults: List<AnswerResultData>
)

/*
 * Gson-mapped JSON result: a correctness flag and an optional correct answer id.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class AnswerResponse(
    @SerializedName("is_correct")
    val isCorrect: Boolean,
    @SerializedName("correct_answer")
    val correctAnswer: Long? = null
)

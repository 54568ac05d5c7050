/*
 * Server's verdict on an answer. The correct answer id is nullable and stays null when absent.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class AnswerResponse(
    @SerializedName("is_correct") val isCorrect: Boolean,
    @SerializedName("correct_answer") val correctAnswer: Long? = null
)

/*
 * Gson-mapped result of an answer: whether it was correct, plus an optional correct answer id.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class AnswerResponse(@SerializedName("is_correct") val isCorrect: Boolean,
                          @SerializedName("correct_answer") val correctAnswer: Long? = null)

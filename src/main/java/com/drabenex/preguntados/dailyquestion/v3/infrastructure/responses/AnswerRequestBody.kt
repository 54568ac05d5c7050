/*
 * Gson maps these fields to snake_case JSON keys; selectedAnswerId defaults to null when not
 * given.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class AnswerRequestBody(
    @SerializedName("question_id")
    val questionId: Long,
    @SerializedName("selected_answer_id")
    val selectedAnswerId: Long? = null
)

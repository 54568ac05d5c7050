/*
 * Request body for submitting an answer, where the chosen answer id is optional and null by
 * default.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class AnswerRequestBody(
    @SerializedName("question_id") val questionId: Long,
    @SerializedName("selected_answer_id") val selectedAnswerId: Long? = null
)

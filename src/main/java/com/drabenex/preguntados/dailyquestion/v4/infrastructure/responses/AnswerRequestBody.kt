/*
 * Gson-mapped body for answering a daily question. It carries the question id, the chosen answer
 * id (null by default) and the tye field, which defaults to DailyQuestionService.Type.FREE.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses

import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService
import com.google.gson.annotations.SerializedName

data class AnswerRequestBody(@SerializedName("question_id") val questionId: Long,
                             @SerializedName("selected_answer_id") val selectedAnswerId: Long? = null,
                             @SerializedName("type") val tye: DailyQuestionService.Type? = DailyQuestionService.Type.FREE)

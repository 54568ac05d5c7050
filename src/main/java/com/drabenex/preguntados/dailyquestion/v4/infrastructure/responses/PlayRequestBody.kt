/*
 * JSON body for starting a daily question. It gives a language string and a
 * DailyQuestionService.Type that defaults to FREE when built through the Kotlin constructor.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses

import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService
import com.google.gson.annotations.SerializedName

data class PlayRequestBody(@SerializedName("language") val language: String,
                           @SerializedName("type") val type: DailyQuestionService.Type? = DailyQuestionService.Type.FREE)

/*
 * JSON body holding a type as a plain string rather than DailyQuestionService.Type.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses

import com.google.gson.annotations.SerializedName

data class TypeBody(@SerializedName("type") val type: String)

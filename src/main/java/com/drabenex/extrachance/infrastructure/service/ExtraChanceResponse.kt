/*
 * Gson model of the extra-chance reply: the iteration, one question and its list of costs.
 */
package com.drabenex.extrachance.infrastructure.service

import com.google.gson.annotations.SerializedName

data class ExtraChanceResponse(@SerializedName("iteration") val iteration: Int,
                               @SerializedName("question") val question: QuestionResponse,
                               @SerializedName("costs") val costs: List<ExtraChanceCostResponse>)

/*
 * Gson-mapped extra-chance payload that carries an iteration number, one nested QuestionResponse
 * and a list of ExtraChanceCostResponse entries, each field bound to its JSON key.
 */
package com.drabenex.preguntados.extrachance.infrastructure.service

import com.google.gson.annotations.SerializedName

data class ExtraChanceResponse(@SerializedName("iteration") val iteration: Int,
                               @SerializedName("question") val question: QuestionResponse,
                               @SerializedName("costs") val costs: List<ExtraChanceCostResponse>)

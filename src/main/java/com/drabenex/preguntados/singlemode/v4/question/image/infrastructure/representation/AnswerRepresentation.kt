/*
 * Gson-mapped answer payload with snake_case keys: the chosen option index, the question id,
 * whether a second chance was used, and the names of the power-ups used.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class AnswerRepresentation(
    @SerializedName("index") val index: Long,
    @SerializedName("question_id") val questionId: Long,
    @SerializedName("second_chance_used") private val secondChanceUsed: Boolean,
    @SerializedName("power_ups") val usedPowerUps: List<String>
) {
    fun secondChanceUsed() = secondChanceUsed
}

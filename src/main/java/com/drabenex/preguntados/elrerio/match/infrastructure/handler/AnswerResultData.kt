/*
 * Gson-mapped outcome of one player's answer. If selected_answer_id is absent or null,
 * selectedAnswerId is null.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.google.gson.annotations.SerializedName

data class AnswerResultData(
    @SerializedName("player_id") val playerId: String,
    @SerializedName("answer_result") val result: String,
    @SerializedName("selected_answer_id") val selectedAnswerId: String?
)

/*
 * Pairs the "player_id" value with a nested QuestionData object that Gson reads from "question".
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.handler.data

import com.google.gson.annotations.SerializedName

data class PlayerQuestionData(
    @SerializedName("player_id") val playerId: Long,
    @SerializedName("question") val question: QuestionData
)

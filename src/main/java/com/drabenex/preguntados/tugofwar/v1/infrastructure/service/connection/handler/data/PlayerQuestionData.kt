/*
 * Gson binding pairing a player's numeric id with that player's question; StartGameHandler wraps
 * the id in PlayerId.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.data

import com.google.gson.annotations.SerializedName

data class PlayerQuestionData(@SerializedName("player_id")
                              val playerId: Long,
                              @SerializedName("question")
                              val question: QuestionData)

/*
 * One scoreboard entry as sent over the socket: a player id and an integer score.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.google.gson.annotations.SerializedName

data class PlayerScoreData(
    @SerializedName("player_id") val playerId: String,
    @SerializedName("score") val score: Int
)

/*
 * Gson-mapped ranking response: the entries under "top_players" plus a separate entry under
 * "current_player".
 */
package com.drabenex.preguntados.ranking.v4.core.service

import com.google.gson.annotations.SerializedName

data class TopPlayersRankingResponse(
    @SerializedName("top_players") val topPlayers: List<TopPlayerResponse>,
    @SerializedName("current_player") val currentPlayer: TopPlayerResponse
)

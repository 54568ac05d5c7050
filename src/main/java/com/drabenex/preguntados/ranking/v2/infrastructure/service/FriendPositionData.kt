/*
 * Gson model of one friends-ranking row, nesting a PlayerData and a FriendLeagueData beside the
 * integer position and score.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service

import com.google.gson.annotations.SerializedName

data class FriendPositionData(
    @SerializedName("position") val position: Int,
    @SerializedName("player") val player: PlayerData,
    @SerializedName("score") val score: Int,
    @SerializedName("league") val league: FriendLeagueData
)

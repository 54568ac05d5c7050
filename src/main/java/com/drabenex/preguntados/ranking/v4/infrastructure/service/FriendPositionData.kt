/*
 * Gson model for one friend's ranking entry, holding position, player, score and league, each read
 * by its JSON key.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.google.gson.annotations.SerializedName

data class FriendPositionData(
    @SerializedName("position") val position: Int,
    @SerializedName("player") val player: PlayerData,
    @SerializedName("score") val score: Int,
    @SerializedName("league") val league: FriendLeagueData
)

/*
 * Gson model of one ranking row: the position, the player, the score, a tier read into the Tier
 * type, and an optional league name.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Tier
import com.google.gson.annotations.SerializedName

data class PositionData(
    @SerializedName("position") val position: Int,
    @SerializedName("player") val player: PlayerData,
    @SerializedName("score") val score: Int,
    @SerializedName("tier") val tier: Tier,
    @SerializedName("league_name") val leagueName: String?
)

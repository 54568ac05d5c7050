/*
 * Gson model of one ranking entry: the player, their position and score, and their tier.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service

import com.drabenex.preguntados.ranking.v1.core.domain.tier.Tier
import com.google.gson.annotations.SerializedName

data class PositionData(
    @SerializedName("position") val position: Int,
    @SerializedName("player") val player: PlayerData,
    @SerializedName("score") val score: Int,
    @SerializedName("tier") val tier: Tier
)

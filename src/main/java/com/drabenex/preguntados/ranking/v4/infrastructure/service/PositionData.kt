/*
 * Gson model for one ranking entry, holding position, player, score, and a core domain Tier parsed
 * directly from the tier key.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.ranking.v4.core.domain.tier.Tier
import com.google.gson.annotations.SerializedName

data class PositionData(
    @SerializedName("position") val position: Int,
    @SerializedName("player") val player: PlayerData,
    @SerializedName("score") val score: Int,
    @SerializedName("tier")  val tier: Tier
)

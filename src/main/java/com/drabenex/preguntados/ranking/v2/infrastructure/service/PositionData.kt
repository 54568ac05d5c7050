/*
 * Gson-mapped record pairing a player with a position, score and tier, each read from the JSON key
 * in its annotation.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service

import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier
import com.google.gson.annotations.SerializedName

internal data class PositionData(

    @SerializedName("position")
    val position: Int,
    @SerializedName("player")
    val player: PlayerData,
    @SerializedName("score")
    val score: Int,
    @SerializedName("tier")
    val tier: Tier

)

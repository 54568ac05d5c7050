/*
 * Pairs a player with its ranked position, non-negative Score and tier.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.position

import com.drabenex.preguntados.ranking.v4.core.domain.tier.Tier

data class PlayerPosition(
    val position: Int,
    val player: Player,
    val score: Score,
    val tier: Tier
)

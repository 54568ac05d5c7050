/*
 * One ranking row: a player's place, score and tier, plus an optional brag id.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain

import com.drabenex.preguntados.survival.v2.core.domain.Player

data class PlayerPosition(
    val position: Int,
    val player: Player,
    val score: Score,
    val tier: Tier,
    val bragId: String?
)

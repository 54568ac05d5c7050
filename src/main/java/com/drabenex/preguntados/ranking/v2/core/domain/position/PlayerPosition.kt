/*
 * Holds one ranked player's position, score and tier together.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.position

import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier

data class PlayerPosition(val position: Int, val player: Player, val score: Score, val tier: Tier)

/*
 * One ranking entry: a player's place, score and tier. Ranking matches this tier against reward
 * names.
 */
package com.drabenex.preguntados.ranking.v1.core.domain.position

import com.drabenex.preguntados.ranking.v1.core.domain.tier.Tier

data class PlayerPosition(val position: Int,
                          val player: Player,
                          val score: Score,
                          val tier: Tier)

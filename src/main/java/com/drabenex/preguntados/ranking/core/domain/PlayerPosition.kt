/*
 * Ties a player to their ranking position, score and tier.
 */
package com.drabenex.preguntados.ranking.core.domain

data class PlayerPosition(val position: Int,
                          val player: Player,
                          val score: Score,
                          val tier: Tier)

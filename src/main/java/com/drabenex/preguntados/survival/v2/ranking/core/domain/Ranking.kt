/*
 * A season's ranking: its finish time, tier rewards, sorted player positions and season id.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain

import com.drabenex.preguntados.time.Time

data class Ranking(
    val finishDate: Time,
    val rewards: TierRewards,
    val players: PlayerPositions,
    val seasonId: Long
) {

    fun findPlayerPosition(playerId: Long): PlayerPosition? {
        return players.positions.find { it.player.id == playerId }
    }

    fun findRewardForPlayer(playerId: Long): TierReward? {
        val playerPosition = findPlayerPosition(playerId)
        return if (playerPosition != null)
            // The reward is the first one whose name equals the player's tier, or null if either
            // the player or the tier is absent.
            rewards.tierRewards.find { playerPosition.tier == it.name }
        else null
    }

}

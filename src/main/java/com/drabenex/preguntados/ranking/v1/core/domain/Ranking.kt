/*
 * Holds a ranking's finish date, tier rewards, ordered player positions and season id, and
 * resolves a player's position or reward from a player id.
 */
package com.drabenex.preguntados.ranking.v1.core.domain

import com.drabenex.preguntados.ranking.v1.core.domain.position.PlayerPosition
import com.drabenex.preguntados.ranking.v1.core.domain.position.PlayerPositions
import com.drabenex.preguntados.ranking.v1.core.domain.tier.TierReward
import com.drabenex.preguntados.ranking.v1.core.domain.tier.TierRewards
import org.joda.time.DateTime

/**
 * Entity that describes relevant information of a ranking
 */
data class Ranking(val finishDate: DateTime,
                   val rewards: TierRewards,
                   val players: PlayerPositions,
                   val seasonId: Long) {

    fun findPlayerPosition(playerId: Long): PlayerPosition? =
        players.positions.find { it.player.id == playerId }

    /**
     * Two-step lookup: find the player's position, then the first reward whose name equals that
     * position's tier. Returns null if the player is absent or no reward name matches.
     */
    fun findRewardForPlayer(playerId: Long): TierReward? =
        findPlayerPosition(playerId)?.let { playerPosition ->
            rewards.tierRewards.find { it.name == playerPosition.tier }
        }
}

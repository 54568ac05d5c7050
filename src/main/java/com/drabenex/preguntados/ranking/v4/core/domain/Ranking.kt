/*
 * Holds one season's ranking snapshot and derives per-player results from it. Both lookups start
 * from findPlayerPosition: the reward is matched by the player's tier name, and nextLeague, only
 * once the passed-in clock is past finishDate, compares the position with the current league's
 * thresholds.
 */
package com.drabenex.preguntados.ranking.v4.core.domain

import com.drabenex.preguntados.ranking.common.core.domain.activeboosters.ActiveBoosters
import com.drabenex.preguntados.ranking.v4.clock.ClockService
import com.drabenex.preguntados.ranking.v4.core.domain.league.League
import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueName
import com.drabenex.preguntados.ranking.v4.core.domain.position.PlayerPosition
import com.drabenex.preguntados.ranking.v4.core.domain.position.PlayerPositions
import com.drabenex.preguntados.ranking.v4.core.domain.tier.TierReward
import com.drabenex.preguntados.ranking.v4.core.domain.tier.TierRewards
import com.drabenex.preguntados.time.Time

data class Ranking(val finishDate: Time,
                   val rewards: TierRewards,
                   val players: PlayerPositions,
                   val seasonId: Long,
                   val currentLeague: League,
                   val activeBoosters: ActiveBoosters? = null,
                   val hasTopPlayers: Boolean = false) {

    /**
     * Linear scan that returns the first match, or null when the id is absent.
     */
    fun findPlayerPosition(playerId: Long): PlayerPosition? = players.positions.firstOrNull {
        it.player.id == playerId
    }

    fun findRewardForPlayer(playerId: Long): TierReward? {
        val playerPosition = findPlayerPosition(playerId)
        // Null if the player is absent or no reward name equals their tier.
        return playerPosition?.let { rewards.tierRewards.firstOrNull { it.name == playerPosition.tier } }
    }

    /**
     * Strictly after, so at exactly finishDate the ranking still counts as running.
     */
    fun isRankingFinished(clock: ClockService) = clock.clock.now() > finishDate

    fun nextLeague(clock: ClockService, playerId: Long): NextLeague? {
        if (isRankingFinished(clock)) {
            val position = findPlayerPosition(playerId)
            if (position != null) {
                // A null threshold skips its check, and promotion is tested first, so with both
                // thresholds 3 and position 3 the result is PROMOTED.
                currentLeague.ascendingThreshold?.let {
                    if (position.position <= it) {
                        return NextLeague(PromotionStatus.PROMOTED,
                                currentLeague.ascendingLeagueName!!,
                                currentLeague.name)
                    }
                }

                currentLeague.descendingThreshold?.let {
                    if (position.position >= it) {
                        return NextLeague(PromotionStatus.RELEGATED,
                                currentLeague.descendingLeagueName!!,
                                currentLeague.name)
                    }
                }
                // Reached when no threshold applies, so both names are the current league.
                return NextLeague(PromotionStatus.REMAINS,
                        currentLeague.name,
                        currentLeague.name)
            }
        }

        // Null both while the ranking is still running and when the player has no position.
        return null
    }

    data class NextLeague(val promotionStatus: PromotionStatus,
                          val leagueName: LeagueName,
                          val previousLeague: LeagueName)

}

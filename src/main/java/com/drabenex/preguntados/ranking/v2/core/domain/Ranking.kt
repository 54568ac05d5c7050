/*
 * Holds one season's ranking and works out, per player id, the player's position, tier reward and,
 * once the clock passes the finish date, whether the player moves up, moves down or stays in the
 * current league.
 */
package com.drabenex.preguntados.ranking.v2.core.domain

import com.drabenex.preguntados.ranking.v2.clock.ClockService
import com.drabenex.preguntados.ranking.v2.core.domain.league.League
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName
import com.drabenex.preguntados.ranking.v2.core.domain.position.PlayerPosition
import com.drabenex.preguntados.ranking.v2.core.domain.position.PlayerPositions
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierRewards
import org.joda.time.DateTime

data class Ranking(val finishDate: DateTime,
                   val rewards: TierRewards,
                   val players: PlayerPositions,
                   val seasonId: Long,
                   val currentLeague: League) {

    /**
     * Returns the first position whose player id matches, or null if the id is not ranked.
     */
    fun findPlayerPosition(id: Long): PlayerPosition? =
            players.positions.find { it.player.id == id }

    /**
     * Null when the player is not ranked or when no reward name equals the player's tier.
     */
    fun findRewardForPlayer(id: Long): TierReward? =
            findPlayerPosition(id)?.let { playerPosition ->
                rewards.tierRewards.find { it.name == playerPosition.tier }
            }

    /**
     * Strictly after: at exactly finishDate the ranking still counts as running.
     */
    fun isRankingFinished(clock: ClockService) = (clock.clock.now() > finishDate)


    fun nextLeague(clock: ClockService,
                   id: Long): NextLeague? =
            if (isRankingFinished(clock))
                /**
                 * Null before the finish and for players who are not ranked; the returns below
                 * leave nextLeague itself, since let is inline.
                 */
                findPlayerPosition(id)?.let { playerPosition ->

                    currentLeague.ascendingThreshold?.let { threshold ->
                        if (playerPosition.position <= threshold) {
                            return NextLeague(PromotionStatus.PROMOTED,
                                              currentLeague.ascendingLeagueName!!,
                                              currentLeague.name)
                        }
                    }

                    currentLeague.descendingThreshold?.let { threshold ->
                        if (playerPosition.position >= threshold) {
                            return NextLeague(PromotionStatus.RELEGATED,
                                              currentLeague.descendingLeagueName!!,
                                              currentLeague.name)
                        }
                    }

                    // Reached when no threshold applies, including when both are null.
                    return NextLeague(PromotionStatus.REMAINS,
                                      currentLeague.name,
                                      currentLeague.name)
                }
            else null


    data class NextLeague(val promotionStatus: PromotionStatus,
                          val leagueName: LeagueName,
                          val previousLeague: LeagueName)
}

/*
 * Converts domain ranking data into view data for the presentation layer. createPlayersViewData is
 * the entry point: it maps every PlayerPosition through createPlayerViewData, which flattens the
 * player and looks up its reward with findTierReward. It then pairs those rows with a
 * LeagueViewData copied field by field from the current league. The class holds no state.
 */
package com.drabenex.preguntados.ranking.v4.presentation.viewdata

import com.drabenex.preguntados.ranking.v4.core.domain.league.League
import com.drabenex.preguntados.ranking.v4.core.domain.position.PlayerPosition
import com.drabenex.preguntados.ranking.v4.core.domain.position.PlayerPositions
import com.drabenex.preguntados.ranking.v4.core.domain.tier.Tier
import com.drabenex.preguntados.ranking.v4.core.domain.tier.TierReward
import com.drabenex.preguntados.ranking.v4.core.domain.tier.TierRewards

class RankingPlayersViewDataFactory {

    fun createLeagueViewData(league: League) =
        LeagueViewData(
            name = league.name,
            ascendingLeagueName = league.ascendingLeagueName,
            ascendingThreshold = league.ascendingThreshold,
            descendingLeagueName = league.descendingLeagueName,
            descendingThreshold = league.descendingThreshold
        )

    fun createPlayerViewData(position: PlayerPosition, rewards: TierRewards) =
        RankingPlayerViewData(
            id = position.player.id,
            position = position.position,
            name = position.player.name,
            userName = position.player.userName,
            facebookId = position.player.facebookId,
            score = position.score.value,
            tier = position.tier,
            tierReward = findTierReward(position.tier, rewards.tierRewards)
        )

    /**
     * Rewards are matched by list index, so tierRewards must be ordered first, second, third. With
     * two rewards, FIRST gets list[0], SECOND gets list[1], and THIRD gets null because size 2 is
     * not greater than 2.
     */
    fun findTierReward(tier: Tier, list: List<TierReward>): TierReward? = when (tier) {
        Tier.FIRST ->
            if (list.size > 0) list[0] else null
        Tier.SECOND ->
            if (list.size > 1) list[1] else null
        Tier.THIRD ->
            if (list.size > 2) list[2] else null
        // DEFAULT yields null whatever the list holds.
        Tier.DEFAULT -> null
    }

    fun createPlayersViewData(
        playerPositions: PlayerPositions,
        currentLeague: League,
        tierRewards: TierRewards
    ): RankingPlayersViewData {
        // Keeps the order of playerPositions.positions. An empty list gives an empty positions
        // list rather than an error.
        val players = playerPositions.positions.map { createPlayerViewData(it, tierRewards) }
        val league = createLeagueViewData(currentLeague)
        return RankingPlayersViewData(players, league)
    }

}

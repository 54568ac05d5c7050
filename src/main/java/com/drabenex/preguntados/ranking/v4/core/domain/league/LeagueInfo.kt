/*
 * Pairs a league name with its list of tier rewards.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.league

import com.drabenex.preguntados.ranking.v4.core.domain.tier.TierReward

data class LeagueInfo(
    val name: LeagueName,
    val tierRewards: List<TierReward>
)

/*
 * Pairs a league name with its list of tier rewards as value data.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.league

import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward

data class LeagueInfo(val name: LeagueName,
                      val tierRewards: List<TierReward>)

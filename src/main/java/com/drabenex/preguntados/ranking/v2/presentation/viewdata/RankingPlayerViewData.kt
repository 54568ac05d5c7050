/*
 * Display data for one ranked player. PlayersDecorator compares its position with the league's
 * descending threshold when placing the header.
 */
package com.drabenex.preguntados.ranking.v2.presentation.viewdata

import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward

data class RankingPlayerViewData(
    val id: Long,
    val position: Int,
    val name: String,
    val facebookId: String?,
    val score: Int,
    val tier: Tier,
    val tierReward: TierReward?
)

/*
 * Holds one ranking row flattened for display. tierReward is null for the DEFAULT tier or when the
 * reward list lacks that tier's entry.
 */
package com.drabenex.preguntados.ranking.v4.presentation.viewdata

import com.drabenex.preguntados.ranking.v4.core.domain.tier.Tier
import com.drabenex.preguntados.ranking.v4.core.domain.tier.TierReward

data class RankingPlayerViewData(
    val id: Long,
    val position: Int,
    val name: String,
    val userName: String,
    val facebookId: String?,
    val score: Int,
    val tier: Tier,
    val tierReward: TierReward?
)

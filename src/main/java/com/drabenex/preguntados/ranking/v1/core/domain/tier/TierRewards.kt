/*
 * Wraps the per-tier reward lists carried in a ranking status response.
 */
package com.drabenex.preguntados.ranking.v1.core.domain.tier

data class TierRewards(
    val tierRewards: List<TierReward>
)

/*
 * Groups the reward lists of several tiers into one value.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.tier

data class TierRewards(val tierRewards: List<TierReward>)

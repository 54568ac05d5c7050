/*
 * Groups the reward definitions of several tiers in list order.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.tier

data class TierRewards(val tierRewards: List<TierReward>)

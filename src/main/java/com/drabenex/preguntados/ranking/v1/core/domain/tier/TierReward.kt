/*
 * Groups the rewards granted for one tier, keyed by its Tier name.
 */
package com.drabenex.preguntados.ranking.v1.core.domain.tier

import com.drabenex.preguntados.ranking.v1.core.domain.reward.Reward

data class TierReward(
    val name: Tier,
    val rewards: List<Reward>
)

/*
 * Lists the rewards granted for one tier and looks one up by type.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.tier

import com.drabenex.preguntados.ranking.v2.core.domain.reward.Reward
import com.drabenex.preguntados.ranking.v2.core.domain.reward.RewardType

data class TierReward(val name: Tier, val rewards: List<Reward>) {

    /**
     * Returns the first reward of that type, or null if none matches.
     */
    fun findBy(type: RewardType) = rewards.find { it.type == type }

}

/*
 * Pairs a tier with its rewards and finds the first reward of a given type, or null.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain

import com.drabenex.preguntados.survival.v2.core.domain.Reward
import com.drabenex.preguntados.survival.v2.core.domain.RewardType

data class TierReward(val name: Tier, val rewards: List<Reward>) {

    fun findBy(type: RewardType) = rewards.firstOrNull { it.type == type }

}

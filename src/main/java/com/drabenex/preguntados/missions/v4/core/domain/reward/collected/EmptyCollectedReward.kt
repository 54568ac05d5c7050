/*
 * A collected reward with no payout that reports EMPTY, with an amount that defaults to zero.
 */
package com.drabenex.preguntados.missions.v4.core.domain.reward.collected

import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardType

data class EmptyCollectedReward(val amount: Int = 0) : CollectedReward {
    override fun type() = RewardType.EMPTY
}

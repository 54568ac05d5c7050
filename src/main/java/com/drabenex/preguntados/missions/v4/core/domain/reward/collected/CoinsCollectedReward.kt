/*
 * A collected coin reward whose type() is COINS; this class does not validate the amount.
 */
package com.drabenex.preguntados.missions.v4.core.domain.reward.collected

import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardType

data class CoinsCollectedReward(val amount: Int) : CollectedReward {
    override fun type() = RewardType.COINS
}

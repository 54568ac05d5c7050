/*
 * Credits GEMS rewards through IncreaseGems and tags each one with the gacha_redeem referral
 * constant. canUpdate declines other types.
 */
package com.drabenex.preguntados.gacha.core.service.account

import com.drabenex.preguntados.economy.core.domain.action.gems.IncreaseGems

class GemsRewardUpdater(private val increaseGems: IncreaseGems) : RewardUpdater {

    override fun canUpdate(rewardType: RewardType) = rewardType == RewardType.GEMS

    override fun update(reward: Reward) {
        increaseGems.execute(reward.amount, GACHA_REDEEM_TRANSACTION_REFERRAL)
    }

    companion object {

        /**
         * Every gems credit from this updater uses this same label.
         */
        private const val GACHA_REDEEM_TRANSACTION_REFERRAL = "gacha_redeem"
    }
}

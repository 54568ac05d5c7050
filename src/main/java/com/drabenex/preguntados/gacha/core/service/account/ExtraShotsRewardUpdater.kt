/*
 * Credits EXTRA_SHOTS rewards by adding the reward amount through PreguntadosDataSource. canUpdate
 * returns false for every other type.
 */
package com.drabenex.preguntados.gacha.core.service.account

import com.drabenex.preguntados.datasource.PreguntadosDataSource

class ExtraShotsRewardUpdater(private val preguntadosDataSource: PreguntadosDataSource) : RewardUpdater {

    override fun canUpdate(rewardType: RewardType) = rewardType == RewardType.EXTRA_SHOTS

    override fun update(reward: Reward) {
        preguntadosDataSource.addExtraShots(reward.amount)
    }
}

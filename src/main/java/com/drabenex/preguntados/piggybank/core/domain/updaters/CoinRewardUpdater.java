/*
 * Reward updater for coin rewards. It accepts only RewardType.COIN and credits the reward's amount
 * through IncreaseCoins, tagging the increase with the source piggy-bank.
 */
package com.drabenex.preguntados.piggybank.core.domain.updaters;

import com.drabenex.piggybank.v1.core.domain.Reward;
import com.drabenex.piggybank.v1.infrastructure.service.account.RewardUpdater;
import com.drabenex.piggybank.v1.core.domain.RewardType;
import com.drabenex.preguntados.economy.coins.IncreaseCoins;

public final class CoinRewardUpdater implements RewardUpdater {

    private final IncreaseCoins increaseCoins;

    public CoinRewardUpdater(IncreaseCoins increaseCoins) {
        this.increaseCoins = increaseCoins;
    }

    @Override
    public boolean canUpdate(RewardType rewardType) {
        // Putting the constant on the left means a null type simply returns false.
        return RewardType.COIN == rewardType;
    }

    @Override
    public void update(Reward reward) {
        increaseCoins.execute(reward.getAmount(), "piggy-bank");
    }
}

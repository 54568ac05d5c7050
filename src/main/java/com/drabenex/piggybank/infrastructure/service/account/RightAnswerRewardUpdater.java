/*
 * Credits RIGHT_ANSWER rewards by increasing the Economy "RIGHT_ANSWER" currency by the reward
 * amount, recorded under "piggy-bank"; EconomyAccountService picks it when canUpdate matches the
 * reward type.
 */
package com.drabenex.piggybank.infrastructure.service.account;

import com.drabenex.piggybank.core.domain.Reward;
import com.drabenex.piggybank.core.domain.RewardType;
import com.drabenex.preguntados.economy.Economy;

public final class RightAnswerRewardUpdater implements RewardUpdater {

    @Override
    public boolean canUpdate(RewardType rewardType) {
        return RewardType.RIGHT_ANSWER == rewardType;
    }

    @Override
    public void update(Reward reward) {
        Economy.increaseCurrency(new Economy.CurrencyData("RIGHT_ANSWER", reward.getAmount()), "piggy-bank");
    }

}

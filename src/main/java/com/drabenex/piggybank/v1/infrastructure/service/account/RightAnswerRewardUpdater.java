/*
 * Credits right-answer rewards: canUpdate accepts only RewardType.RIGHT_ANSWER, and update adds
 * the reward's amount to the RIGHT_ANSWER currency through Economy.increaseCurrency with the
 * piggy-bank tag. It mirrors CoinRewardUpdater apart from the type and the currency name.
 */
package com.drabenex.piggybank.v1.infrastructure.service.account;

import com.drabenex.piggybank.v1.core.domain.Reward;
import com.drabenex.piggybank.v1.core.domain.RewardType;
import com.drabenex.preguntados.economyv2.Economy;

import kotlin.jvm.internal.Intrinsics;

public final class RightAnswerRewardUpdater implements RewardUpdater {
    @Override
    public boolean canUpdate(RewardType rewardType) {
        Intrinsics.checkParameterIsNotNull(rewardType, "rewardType");
        return RewardType.RIGHT_ANSWER == rewardType;
    }

    @Override
    public void update(Reward reward) {
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        Economy.CurrencyData currencyData = new Economy.CurrencyData("RIGHT_ANSWER", reward.getAmount());
        Economy.increaseCurrency(currencyData, "piggy-bank");
    }
}

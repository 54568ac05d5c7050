/*
 * Credits coin rewards: canUpdate accepts only RewardType.COIN, and update adds the reward's
 * amount to the COINS currency through Economy.increaseCurrency, tagged piggy-bank.
 * EconomyAccountService calls update only after canUpdate has returned true.
 */
package com.drabenex.piggybank.v1.infrastructure.service.account;

import com.drabenex.piggybank.v1.core.domain.Reward;
import com.drabenex.piggybank.v1.core.domain.RewardType;
import com.drabenex.preguntados.economyv2.Economy;

import kotlin.jvm.internal.Intrinsics;

public final class CoinRewardUpdater implements RewardUpdater {

    @Override
    public boolean canUpdate(RewardType rewardType) {
        Intrinsics.checkParameterIsNotNull(rewardType, "rewardType");
        return RewardType.COIN == rewardType;
    }

    @Override
    public void update(Reward reward) {
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        Economy.increaseCurrency(
                new Economy.CurrencyData("COINS", reward.getAmount()),
                "piggy-bank");
    }
}

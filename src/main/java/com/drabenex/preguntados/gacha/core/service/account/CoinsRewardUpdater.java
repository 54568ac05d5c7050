/*
 * Reward updater that accepts only the COINS type and credits the reward's amount through
 * IncreaseCoins, with "gacha" passed as the second argument.
 */
package com.drabenex.preguntados.gacha.core.service.account;

import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;

import kotlin.jvm.internal.Intrinsics;

public final class CoinsRewardUpdater implements RewardUpdater {
    private final IncreaseCoins increaseCoins;

    public CoinsRewardUpdater(IncreaseCoins increaseCoins) {
        Intrinsics.checkParameterIsNotNull(increaseCoins, "increaseCoins");
        this.increaseCoins = increaseCoins;
    }

    @Override
    public boolean canUpdate(RewardType rewardType) {
        Intrinsics.checkParameterIsNotNull(rewardType, "rewardType");
        // Enum identity comparison, so only the COINS constant matches.
        return RewardType.COINS == rewardType;
    }

    @Override
    public void update(Reward reward) {
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        // The amount is passed through as is, with no check for zero or negative values.
        this.increaseCoins.execute(reward.getAmount(), "gacha");
    }
}

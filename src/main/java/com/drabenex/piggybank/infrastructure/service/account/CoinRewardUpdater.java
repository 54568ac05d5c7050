/*
 * Credits COIN rewards by increasing the Economy "COINS" currency by the reward amount, recorded
 * under "piggy-bank"; EconomyAccountService picks it when canUpdate matches.
 */
package com.drabenex.piggybank.infrastructure.service.account;

import com.drabenex.piggybank.core.domain.Reward;
import com.drabenex.piggybank.core.domain.RewardType;
import com.drabenex.preguntados.economy.Economy;

public final class CoinRewardUpdater implements RewardUpdater {

    @Override
    public boolean canUpdate(RewardType rewardType) {
        return RewardType.COIN == rewardType;
    }

    @Override
    public void update(Reward reward) {
        Economy.increaseCurrency(new Economy.CurrencyData("COINS", reward.getAmount()), "piggy-bank");
    }

}

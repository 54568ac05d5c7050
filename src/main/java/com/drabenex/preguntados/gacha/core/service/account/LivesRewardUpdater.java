/*
 * Reward updater that accepts only the LIVES type and raises the "LIVES" balance in the economy
 * service by the reward's amount.
 */
package com.drabenex.preguntados.gacha.core.service.account;

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;

import kotlin.jvm.internal.Intrinsics;

public final class LivesRewardUpdater implements RewardUpdater {
    private final PreguntadosEconomyService economyService;

    public LivesRewardUpdater(PreguntadosEconomyService economyService) {
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        this.economyService = economyService;
    }

    @Override
    public boolean canUpdate(RewardType rewardType) {
        Intrinsics.checkParameterIsNotNull(rewardType, "rewardType");
        // Enum identity comparison, so only LIVES matches.
        return RewardType.LIVES == rewardType;
    }

    @Override
    public void update(Reward reward) {
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        // The key "LIVES" is a literal string, not the enum's name() call.
        economyService.increase("LIVES", reward.getAmount());
    }
}

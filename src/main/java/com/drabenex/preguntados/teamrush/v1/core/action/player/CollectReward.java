/*
 * Credits a player's rewards to the economy service, making one accredit call per reward in list
 * order.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.PlayerReward;
import com.drabenex.preguntados.teamrush.v1.core.domain.Reward;
import com.drabenex.preguntados.teamrush.v1.core.repository.EconomyService;

import kotlin.jvm.internal.Intrinsics;

public final class CollectReward {
    private final EconomyService economyService;

    public CollectReward(EconomyService economyService) {
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        this.economyService = economyService;
    }

    /**
     * Rewards are credited one by one with no rollback. An exception partway leaves the earlier
     * rewards credited, and an empty list does nothing.
     */
    public final void invoke(PlayerReward playerReward) {
        Intrinsics.checkParameterIsNotNull(playerReward, "playerReward");
        for (Reward reward : playerReward.getRewards()) {
            this.economyService.accredit(reward);
        }
    }
}

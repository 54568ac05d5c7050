/*
 * Credits a player's rewards: invoke takes a PlayerReward and hands each of its Reward entries, in
 * list order, to the EconomyService given at construction, making one accredit call per entry.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.player;

import com.drabenex.preguntados.tugofwar.v1.core.domain.PlayerReward;
import com.drabenex.preguntados.tugofwar.v1.core.domain.Reward;
import com.drabenex.preguntados.tugofwar.v1.core.repository.EconomyService;

import kotlin.jvm.internal.Intrinsics;

public final class CollectReward {

    private final EconomyService economyService;

    public CollectReward(final EconomyService economyService) {
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        this.economyService = economyService;
    }

    public final void invoke(final PlayerReward playerReward) {
        Intrinsics.checkParameterIsNotNull(playerReward, "playerReward");
        // An empty reward list makes no calls; if accredit throws, the loop stops and entries
        // before it have already been passed on.
        for (final Reward reward : playerReward.getRewards()) {
            economyService.accredit(reward);
        }
    }

}

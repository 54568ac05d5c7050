/*
 * Credits a list of rewards to the player's economy synchronously, handing the whole list to the
 * economy service in a single call. The list itself must be non-null.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions.reward;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.EconomyService;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AccreditReward {

    private final EconomyService economy;

    public AccreditReward(EconomyService economy) {
        Intrinsics.checkParameterIsNotNull(economy, "economy");
        this.economy = economy;
    }

    public final void invoke(List<Reward> rewards) {
        Intrinsics.checkParameterIsNotNull(rewards, "rewards");
        this.economy.accreditRewards(rewards);
    }
}

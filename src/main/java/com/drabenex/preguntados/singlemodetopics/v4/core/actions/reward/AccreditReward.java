/*
 * Hands a list of rewards to the economy service for crediting, synchronously on the calling
 * thread. The list is checked for null but not for emptiness, so an empty list is passed through
 * as it is.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions.reward;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.EconomyService;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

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

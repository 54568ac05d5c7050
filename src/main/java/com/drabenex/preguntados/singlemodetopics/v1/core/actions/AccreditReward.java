/*
 * Hands a list of rewards straight to the economy service to credit them; the list is passed
 * through unchanged.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.economy.EconomyService;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AccreditReward {

    private final EconomyService economy;

    public AccreditReward(EconomyService economy) {
        this.economy = economy;
    }

    public final void invoke(List<Reward> rewards) {
        // A null list throws here before the economy service is called.
        Intrinsics.checkParameterIsNotNull(rewards, "rewards");
        economy.accreditRewards(rewards);
    }
}

/*
 * Use case that forwards a list of rewards unchanged to EconomyService.accreditRewards, adding no
 * validation, filtering or asynchronous wrapping of its own.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.EconomyService;

import java.util.List;

public final class AccreditReward {
    private final EconomyService economy;

    public AccreditReward(EconomyService economy) {
        this.economy = economy;
    }

    public final void invoke(List<Reward> rewards) {
        economy.accreditRewards(rewards);
    }
}

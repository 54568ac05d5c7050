package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.economy.EconomyService;

import h.e.b.l_2;

import java.util.List;

public final class AccreditReward {

    private final EconomyService economy;

    public AccreditReward(EconomyService economy) {
        this.economy = economy;
    }

    /**
     * Hands the whole list to the economy service in one call. An empty list is passed along as
     * is.
     */
    public final void invoke(List<Reward> rewards) {
        l_2.b(rewards, "rewards");
        economy.accreditRewards(rewards);
    }
}

/*
 * Credits a list of tournament rewards by handing each one to the economy service in list order.
 */
package com.drabenex.preguntados.classic.tournament.core.action;

import com.drabenex.preguntados.classic.tournament.core.domain.Reward;
import com.drabenex.preguntados.classic.tournament.core.domain.service.EconomyService;

import java.util.List;

public final class AccreditRewards {

    private final EconomyService economyService;

    public AccreditRewards(EconomyService economyService) {
        this.economyService = economyService;
    }

    /**
     * An empty list credits nothing; an exception from credit ends the loop, leaving earlier
     * rewards credited and later ones not.
     */
    public final void invoke(List<Reward> reward) {
        for (Reward item : reward) {
            economyService.credit(item);
        }
    }
}

/*
 * Implements the domain EconomyService by passing each call (accrediting rewards, reading a
 * currency's amount, spending a price) straight to an EconomyGateway and returning its result
 * unchanged.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.economy;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.EconomyService;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward;

import java.util.List;

public final class TopicsEconomyService implements EconomyService {

    private final EconomyGateway economy;

    public TopicsEconomyService() {
        // The gateway is created here rather than passed in, so each service instance has its own
        // gateway and callers cannot supply a different one.
        this.economy = new EconomyGateway();
    }

    @Override
    public void accreditRewards(List<Reward> rewards) {
        economy.accreditRewards(rewards);
    }

    @Override
    public long find(String currency) {
        return economy.find(currency);
    }

    @Override
    public void spend(Price price) {
        economy.spend(price);
    }

}

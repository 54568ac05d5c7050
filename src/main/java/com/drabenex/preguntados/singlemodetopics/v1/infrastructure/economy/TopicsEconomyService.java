/*
 * Implements EconomyService by forwarding each of its three calls unchanged to one EconomyClient
 * created with the service, adding no logic of its own.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.economy;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.economy.EconomyService;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;

import java.util.List;

public final class TopicsEconomyService implements EconomyService {

    /**
     * Built per service instance rather than passed in, so the constructor offers no way to swap
     * it.
     */
    private final EconomyClient economyClient = new EconomyClient();

    @Override
    public void accreditRewards(List<Reward> rewards) {
        economyClient.accreditRewards(rewards);
    }

    @Override
    public long find(String currency) {
        return economyClient.find(currency);
    }

    @Override
    public void spend(Price price) {
        economyClient.spend(price);
    }
}

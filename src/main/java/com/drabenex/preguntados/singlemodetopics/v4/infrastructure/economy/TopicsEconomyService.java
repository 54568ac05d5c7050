package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.economy;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.EconomyService;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;

import java.util.List;

/**
 * Forwards every call unchanged to a TopicsEconomy, which is created anew with each instance of
 * this class.
 */
public final class TopicsEconomyService implements EconomyService {

    private final TopicsEconomy economy = new TopicsEconomy();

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

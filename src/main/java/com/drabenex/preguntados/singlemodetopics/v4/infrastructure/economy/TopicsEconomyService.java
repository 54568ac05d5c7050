package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.economy;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.EconomyService;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;

import java.util.List;

/**
 * Forwards every call unchanged to an EconomyGateway, which is created anew with each instance
 * of this class.
 */
public final class TopicsEconomyService implements EconomyService {

    private final EconomyGateway economy = new EconomyGateway();

    @Override
    public void accreditRewards(List<Reward> rewards) {
        economy.increaseRewards(rewards);
    }

    @Override
    public long find(String currency) {
        return economy.findCurrencyAmount(currency);
    }

    @Override
    public void spend(Price price) {
        economy.spendPrice(price);
    }
}

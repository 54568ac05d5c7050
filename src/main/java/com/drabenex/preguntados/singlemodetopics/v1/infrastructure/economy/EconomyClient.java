package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.economy;

import com.drabenex.preguntados.economy.core.domain.EconomyService;
import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics v1 economy's clients (in no file; written from TopicsEconomyService's and
 * TopicsEconomyV2Service's calls). EconomyClient reads, spends and credits currencies on the app's
 * economy, each change with the mode's referral, as the later topics builds' gateway does.
 */
class EconomyClient {

    static final String REFERRAL = "single-mode-topics";

    long find(String currency) {
        return Economy.findCurrency(new Economy.TypeData(currency)).getAmount();
    }

    void spend(Price price) {
        Economy.decreaseCurrency(new Economy.CurrencyData(price.getCurrency().name(), price.getAmount()), REFERRAL);
    }

    /**
     * Credits the rewards in list order; the reward type RIGHT_ANSWERS is the economy's
     * RIGHT_ANSWER.
     */
    void accreditRewards(List<Reward> rewards) {
        for (Reward reward : rewards) {
            String type = reward.isRightAnswersReward() ? "RIGHT_ANSWER" : reward.getType();
            Economy.increaseCurrency(new Economy.CurrencyData(type, reward.getAmount()), REFERRAL);
        }
    }
}

/** The v2 economy's store: the same reads, spends and credits as EconomyClient. */
final class EconomyV2Store extends EconomyClient {
}

/** Credits rewards through the legacy economy service, with the mode's referral. */
final class LegacyEconomyAdapter {

    private final EconomyService economyService;

    LegacyEconomyAdapter(EconomyService economyService) {
        this.economyService = economyService;
    }

    void accreditRewards(List<Reward> rewards) {
        List<EconomyService.Resource> resources = new ArrayList<>();
        for (Reward reward : rewards) {
            resources.add(new EconomyService.Resource(EconomyService.Resource.Type.valueOf(reward.getType()), reward.getAmount()));
        }
        economyService.accreditResource(resources, EconomyClient.REFERRAL);
    }
}

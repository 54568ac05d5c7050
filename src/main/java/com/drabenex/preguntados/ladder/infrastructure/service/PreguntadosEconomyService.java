/*
 * Credits ladder rewards to the player's currencies. credit walks the list in order, translates
 * each reward type with toCurrencyName and calls Economy.increaseCurrency with the fixed referral
 * tag.
 */
package com.drabenex.preguntados.ladder.infrastructure.service;

import com.drabenex.preguntados.economy.Economy;
import com.drabenex.preguntados.ladder.core.domain.model.Reward;
import com.drabenex.preguntados.ladder.core.domain.service.EconomyService;

import java.util.List;

public final class PreguntadosEconomyService implements EconomyService {

    private static final String REFERRAL = "treasure_mine";
    public static final Companion Companion = new Companion();

    @Override
    public void credit(List<Reward> rewards) {
        for (Reward reward : rewards) {
            Economy.CurrencyData data = new Economy.CurrencyData(
                    PreguntadosEconomyServiceKt.toCurrencyName(reward.getType()),
                            reward.getAmount());
            // Each reward is a separate call. An empty list credits nothing, and a type with no
            // currency name throws after earlier rewards are credited and before later ones.
            Economy.increaseCurrency(data, REFERRAL);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

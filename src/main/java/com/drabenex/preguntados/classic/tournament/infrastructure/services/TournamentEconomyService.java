/*
 * Credits a tournament reward to the player's balance by turning its type into a currency name and
 * passing the name, the amount and a fixed referral label to Economy.
 */
package com.drabenex.preguntados.classic.tournament.infrastructure.services;

import com.drabenex.preguntados.classic.tournament.core.domain.Reward;
import com.drabenex.preguntados.classic.tournament.core.domain.service.EconomyService;
import com.drabenex.preguntados.economy.Economy;

public final class TournamentEconomyService implements EconomyService {
    /**
     * Sent with every credit to tag its source.
     */
    private static final String Referral = "classic_tournament";
    public static final Companion Companion = new Companion();

    @Override
    public void credit(Reward reward) {
        Economy.increaseCurrency(new Economy.CurrencyData(TournamentEconomyServiceKt.toCurrencyName(reward.getType()), reward.getAmount()), Referral);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

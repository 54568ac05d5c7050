/*
 * Credits mission rewards to the app's shared economy and tags every increase with one fixed
 * source name. That tag lets these grants be told apart from other currency sources.
 */
package com.drabenex.preguntados.triviathon.missions.infrastructure;

import com.drabenex.preguntados.economy.Economy;
import com.drabenex.preguntados.triviathon.missions.core.domain.Reward;
import com.drabenex.preguntados.triviathon.missions.core.services.EconomyService;

public final class LocalEconomyService implements EconomyService {
    private static final String SINGLE_PLAYER_MISSION_COINS_SOURCE = "single_player_missions";
    public static final Companion Companion = new Companion();

    @Override
    public void accreditReward(Reward reward) {
        // The enum constant's name, such as GEMS, becomes the currency name, so renaming a
        // Reward.Type constant changes which currency is credited.
        Economy.increaseCurrency(new Economy.CurrencyData(reward.getType().toString(), reward.getAmount()), SINGLE_PLAYER_MISSION_COINS_SOURCE);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

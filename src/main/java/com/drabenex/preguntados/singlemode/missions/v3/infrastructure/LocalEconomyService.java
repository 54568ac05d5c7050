/*
 * Credits a mission reward to the app-wide Economy and tags each credit with a fixed source label.
 */
package com.drabenex.preguntados.singlemode.missions.v3.infrastructure;

import com.drabenex.preguntados.economy.Economy;
import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Reward;
import com.drabenex.preguntados.singlemode.missions.v3.core.services.EconomyService;

public final class LocalEconomyService implements EconomyService {

    private static final String SINGLE_PLAYER_MISSION_COINS_SOURCE = "single_player_missions";

    public static final Companion Companion = new Companion();

    @Override
    public void accreditReward(Reward reward) {
        // The enum name becomes the currency key, so Reward.Type.COINS increases "COINS", and
        // renaming a constant changes which currency is increased.
        Economy.increaseCurrency(
                new Economy.CurrencyData(reward.getType().toString(), reward.getAmount()),
                "single_player_missions");
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

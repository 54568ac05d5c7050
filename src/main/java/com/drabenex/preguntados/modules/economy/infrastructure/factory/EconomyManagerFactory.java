package com.drabenex.preguntados.modules.economy.infrastructure.factory;

import com.drabenex.preguntados.economy.domain.model.Currency;
import com.drabenex.preguntados.economy.domain.service.EconomyManager;

/**
 * Written from the trivia live v2 dashboard button, its one caller, which hands the balance to the
 * game as the player's right answers: the manager of the right answers currency.
 */
public final class EconomyManagerFactory {

    private EconomyManagerFactory() {
    }

    public static EconomyManager create() {
        return new EconomyManager(Currency.Type.RIGHT_ANSWER.name());
    }
}

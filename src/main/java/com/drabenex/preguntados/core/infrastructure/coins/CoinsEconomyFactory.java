package com.drabenex.preguntados.core.infrastructure.coins;

import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;

/**
 * Every call builds a new action, and nothing is cached.
 */
public class CoinsEconomyFactory {

    public static GetCoins createGetCoins() {
        return new GetCoins();
    }

    public static IncreaseCoins createIncreaseCoins() {
        return new IncreaseCoins();
    }

    /**
     * reason is passed to SpendCoins as given.
     */
    public static SpendCoins createSpendCoins(String reason) {
        return new SpendCoins(reason);
    }
}

/*
 * Singleton factory for the coin actions. GetCoins needs no setup, IncreaseCoins is always tagged
 * single_player, and SpendCoins takes its source from the caller, which must pass a non-null
 * string.
 */
package com.drabenex.preguntados.triviathon.utils.economy.infrastructure.factory;

import com.drabenex.preguntados.triviathon.utils.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.action.coins.SpendCoins;

import kotlin.jvm.internal.Intrinsics;

public final class CoinsEconomyFactory {

    public static final CoinsEconomyFactory INSTANCE = new CoinsEconomyFactory();

    private CoinsEconomyFactory() {
    }

    public final GetCoins createGetCoins() {
        // Each call returns a new reader; it holds no state.
        return new GetCoins();
    }

    public final IncreaseCoins createIncreaseCoins() {
        return new IncreaseCoins("single_player");
    }

    public final SpendCoins createSpendCoins(String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        return new SpendCoins(source);
    }
}

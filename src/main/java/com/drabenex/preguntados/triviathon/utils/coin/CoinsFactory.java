/*
 * Singleton factory for the pair of coins mini-shop flag actions. Both are built over the
 * preferences from getMinishopFeaturePreferences, where the set action writes the flag and the
 * check action reads it.
 */
package com.drabenex.preguntados.triviathon.utils.coin;

import com.drabenex.preguntados.triviathon.utils.minishop.infrastructure.repository.MinishopFeaturePreferencesKt;

public final class CoinsFactory {

    public static final CoinsFactory INSTANCE = new CoinsFactory();

    private CoinsFactory() {
    }

    public final MustShowCoinsMiniShop createMustShowCoinsMiniShop() {
        return new MustShowCoinsMiniShop(MinishopFeaturePreferencesKt.getMinishopFeaturePreferences());
    }

    public final SetMustShowCoinsMiniShop createSetMustShowCoinsMiniShop() {
        return new SetMustShowCoinsMiniShop(MinishopFeaturePreferencesKt.getMinishopFeaturePreferences());
    }
}

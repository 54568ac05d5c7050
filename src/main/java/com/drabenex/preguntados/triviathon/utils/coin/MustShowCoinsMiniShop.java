/*
 * Reads the must_show_coins_mini_shop flag and clears it in the same call, so a true written by
 * SetMustShowCoinsMiniShop is reported only once.
 */
package com.drabenex.preguntados.triviathon.utils.coin;

import com.drabenex.preguntados.triviathon.utils.preferences.FeaturePreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Determines if CoinsMiniShop must be visible or not
 */
public final class MustShowCoinsMiniShop {

    private final FeaturePreferences featurePreferences;

    public MustShowCoinsMiniShop(FeaturePreferences featurePreferences) {
        Intrinsics.checkNotNullParameter(featurePreferences, "featurePreferences");
        this.featurePreferences = featurePreferences;
    }

    public final boolean invoke() {
        // The read must come before the write below; swapping them would report the false that was
        // just stored.
        boolean shouldPurchase = featurePreferences.getBoolean("must_show_coins_mini_shop");
        featurePreferences.put("must_show_coins_mini_shop", false);
        return shouldPurchase;
    }
}

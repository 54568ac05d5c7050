/*
 * Raises the must_show_coins_mini_shop flag that MustShowCoinsMiniShop reads and then resets.
 * Calling this several times before a check still yields a single true.
 */
package com.drabenex.preguntados.triviathon.utils.coin;

import com.drabenex.preguntados.triviathon.utils.preferences.FeaturePreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets must show coins minishop preference to true
 */
public final class SetMustShowCoinsMiniShop {

    private final FeaturePreferences featurePreferences;

    public SetMustShowCoinsMiniShop(FeaturePreferences featurePreferences) {
        Intrinsics.checkNotNullParameter(featurePreferences, "featurePreferences");
        this.featurePreferences = featurePreferences;
    }

    public final void invoke() {
        featurePreferences.put("must_show_coins_mini_shop", true);
    }
}

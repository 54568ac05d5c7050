/*
 * Static entry point whose create forwards to the shared Companion instance and returns a newly
 * built CollectBonusRouletteABTestService.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.service;

public final class CollectBonusRouletteAbTestFactory {
    public static final CollectBonusRouletteAbTestFactory$Companion Companion = new CollectBonusRouletteAbTestFactory$Companion(null);

    public static final CollectBonusRouletteABTestService create() {
        return Companion.create();
    }
}

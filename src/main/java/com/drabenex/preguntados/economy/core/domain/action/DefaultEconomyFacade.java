/*
 * Backs the lives facade with the static economyv2 Economy, reading and raising the LIVES
 * currency.
 */
package com.drabenex.preguntados.economy.core.domain.action;

import com.drabenex.preguntados.economyv2.Economy;

final class DefaultEconomyFacade implements EconomyFacade {

    @Deprecated
    public static final Companion Companion = new Companion();
    public static final String LIVES = "LIVES";

    @Override
    public long findLives() {
        Economy.TypeData livesData = new Economy.TypeData("LIVES");
        // Queries the LIVES amount on every call, with no caching here.
        return com.drabenex.preguntados.economyv2.Economy.findCurrency(livesData).getAmount();
    }

    @Override
    public void incrementLives() {
        Economy.CurrencyData livesData = new Economy.CurrencyData("LIVES", 1L);
        // Adds exactly one life, tagged with the vr_single_life source.
        com.drabenex.preguntados.economyv2.Economy.increaseCurrency(livesData, "vr_single_life");
    }

    private static final class Companion {

        private Companion() { }
    }
}

/*
 * A deprecated action that widens an int GEMS amount to a long and hands it to
 * PreguntadosEconomyService.updateCurrency.
 */
package com.drabenex.preguntados.economy.gems;

import com.drabenex.preguntados.core.domain.PreguntadosEconomyService;

@Deprecated
public class UpdateGemsAmount {
    private final PreguntadosEconomyService economyService;

    public UpdateGemsAmount(PreguntadosEconomyService economyService) {
        this.economyService = economyService;
    }

    public void execute(int amount) {
        // Widening from int to long loses nothing, so every int amount arrives unchanged.
        economyService.updateCurrency("GEMS",(long) amount);
    }
}

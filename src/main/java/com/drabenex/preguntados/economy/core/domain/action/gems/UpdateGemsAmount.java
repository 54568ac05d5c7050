/*
 * Hands a GEMS amount to the economy service's updateCurrency.
 */
package com.drabenex.preguntados.economy.core.domain.action.gems;

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;

public class UpdateGemsAmount {

    private final PreguntadosEconomyService economyService;

    public UpdateGemsAmount(PreguntadosEconomyService economyService) {
        this.economyService = economyService;
    }

    public void execute(int amount) {
        // Long.valueOf widens the int first, so the boxed value is never null.
        economyService.updateCurrency("GEMS", Long.valueOf(amount));
    }

}

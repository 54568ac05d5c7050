/*
 * Returns the economy service's GEMS balance as an int.
 */
package com.drabenex.preguntados.economy.core.domain.action.gems;

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;

public class GetGemsAmount {

    private final PreguntadosEconomyService economyService;

    public GetGemsAmount(PreguntadosEconomyService economyService) {
        this.economyService = economyService;
    }

    public int execute() {
        // The cast keeps the low 32 bits, exact only for balances within int range.
        return (int) economyService.find("GEMS");
    }
}

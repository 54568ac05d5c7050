/*
 * A deprecated query that reads the GEMS balance from PreguntadosEconomyService and narrows it to
 * an int.
 */
package com.drabenex.preguntados.economy.gems;

import com.drabenex.preguntados.core.domain.PreguntadosEconomyService;

@Deprecated
public class GetGemsAmount {
    private final PreguntadosEconomyService economyService;

    public GetGemsAmount(PreguntadosEconomyService economyService) {
        this.economyService = economyService;
    }

    public int execute() {
        // Boxing the long and then taking intValue keeps only the low 32 bits of the balance.
        return Long.valueOf(economyService.find("GEMS")).intValue();
    }
}

/*
 * Deducts GEMS through the injected economy service, passing the caller's source as the referral
 * name.
 */
package com.drabenex.preguntados.economy.core.domain.action.gems;

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;

public class DecreaseGems {

    private final PreguntadosEconomyService economyService;

    public DecreaseGems(PreguntadosEconomyService economyService) {
        this.economyService = economyService;
    }

    /**
     * The int amount widens to long for the service.
     */
    public void execute(int amount, String source) {
        economyService.decreaseWithReferral("GEMS", amount, source);
    }
}

/*
 * A deprecated action that adds an int amount of GEMS through PreguntadosEconomyService and passes
 * the referral along; GemsResource sends its increases here.
 */
package com.drabenex.preguntados.economy.gems;

import com.drabenex.preguntados.core.domain.PreguntadosEconomyService;

@Deprecated
public class IncreaseGems {
    private final PreguntadosEconomyService economyService;

    public IncreaseGems(PreguntadosEconomyService economyService) {
        this.economyService = economyService;
    }

    public void execute(int amount, String referral) {
        economyService.increaseWithReferral("GEMS",amount,referral);
    }
}

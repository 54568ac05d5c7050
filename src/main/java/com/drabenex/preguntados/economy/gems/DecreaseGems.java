/*
 * A deprecated action that deducts an int amount of GEMS through PreguntadosEconomyService and
 * passes the currency name and the referral along with it.
 */
package com.drabenex.preguntados.economy.gems;

import com.drabenex.preguntados.core.domain.PreguntadosEconomyService;

@Deprecated
public class DecreaseGems {

    private final PreguntadosEconomyService economyService;

    public DecreaseGems(PreguntadosEconomyService economyService) {
        this.economyService = economyService;
    }

    public void execute(int amount, String referral) {
        economyService.decreaseWithReferral("GEMS", amount, referral);
    }
}

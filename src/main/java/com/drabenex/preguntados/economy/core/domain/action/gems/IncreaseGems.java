/*
 * Adds GEMS via the economy service's referral increase, passing the currency as the Wallet enum
 * constant rather than a string id.
 */
package com.drabenex.preguntados.economy.core.domain.action.gems;

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.wallet.Wallet;

public class IncreaseGems {

    private final PreguntadosEconomyService economyService;

    public IncreaseGems(PreguntadosEconomyService economyService) {
        this.economyService = economyService;
    }

    /**
     * The source becomes the referral name.
     */
    public void execute(int amount, String source) {
        economyService.increaseWithReferral(Wallet.CurrencyType.GEMS, amount, source);
    }
}

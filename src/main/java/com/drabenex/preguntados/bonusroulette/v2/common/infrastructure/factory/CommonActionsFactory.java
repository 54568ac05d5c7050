package com.drabenex.preguntados.bonusroulette.v2.common.infrastructure.factory;

import com.drabenex.preguntados.bonusroulette.v2.common.core.action.ClaimGameBonus;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;

/**
 * Builds the claim action of the roulette screens; the referral names where the bonus was won.
 */
public class CommonActionsFactory {

    public static ClaimGameBonus createClaimGameBonus(String referral) {
        return new ClaimGameBonus(PreguntadosEconomyServiceFactory.create(), referral);
    }
}

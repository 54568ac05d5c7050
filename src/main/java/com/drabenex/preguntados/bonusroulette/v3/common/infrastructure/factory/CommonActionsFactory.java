package com.drabenex.preguntados.bonusroulette.v3.common.infrastructure.factory;

import com.drabenex.preguntados.bonusroulette.v3.common.core.action.ClaimGameBonus;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.eventbus.EventBusModule;

/**
 * Builds the claim action of the roulette screens; the referral names where the bonus was won, and the claim is
 * announced on the app's event bus.
 */
public class CommonActionsFactory {

    public static ClaimGameBonus createClaimGameBonus(String referral) {
        return new ClaimGameBonus(PreguntadosEconomyServiceFactory.create(), referral, EventBusModule.getEventBus());
    }
}

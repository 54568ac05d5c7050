/*
 * Wires ClaimGameBonus to an economy service built from the application Context that
 * AndroidComponentsFactory provides. Each call builds a new service and a new action.
 */
package com.drabenex.preguntados.bonusroulette.common.infrastructure.factory;

import com.drabenex.preguntados.bonusroulette.common.core.action.ClaimGameBonus;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

public class CommonActionsFactory {

    public static ClaimGameBonus createClaimGameBonus() {
        return new ClaimGameBonus(PreguntadosEconomyServiceFactory.create(AndroidComponentsFactory.provideContext()));
    }
}

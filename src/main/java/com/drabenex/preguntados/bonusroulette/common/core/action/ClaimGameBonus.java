package com.drabenex.preguntados.bonusroulette.common.core.action;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.common.core.exception.UnknownBonusTypeException;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;

import d.c.a.l.d_2;

import e.b.b_2;

import java.util.HashMap;
import java.util.Map;

public class ClaimGameBonus {
    private final String ROULETTE_TRANSACTION_REFERRAL = "roulette";

    /**
     * Keyed by GameBonus.Type value. A type with no entry cannot be granted.
     */
    private final Map<String, d_2<Integer>> grantBonusActions;

    public ClaimGameBonus(PreguntadosEconomyService preguntadosEconomyService) {
        this.grantBonusActions = createGrantBonusActions(preguntadosEconomyService);
    }

    /**
     * Unknown types throw UnknownBonusTypeException before the lookup, so get never returns null
     * at the accept call.
     */
    private void grantBonus(GameBonus gameBonus) {
        if (!grantBonusActions.containsKey(gameBonus.getType())) {
            throwUnknownBonusType();
        }

        grantBonusActions.get(gameBonus.getType()).accept(gameBonus.getAmount());
    }

    /**
     * The grant runs inside the lambda given to b_2.a, not while build itself executes.
     */
    public b_2 build(GameBonus gameBonus) {
        return b_2.a(() -> {
            grantBonus(gameBonus);
            return b_2.h();
        });
    }

    @NonNull
    private Map<String, d_2<Integer>> createGrantBonusActions(PreguntadosEconomyService preguntadosEconomyService) {
        Map<String, d_2<Integer>> grantBonusActions = new HashMap<>();

        // The type string is passed as the economy currency name, and every grant is tagged with
        // the "roulette" referral.
        grantBonusActions.put(GameBonus.Type.COINS, amount -> preguntadosEconomyService.increaseWithReferral(GameBonus.Type.COINS, amount, ROULETTE_TRANSACTION_REFERRAL));
        grantBonusActions.put(GameBonus.Type.LIVES, amount -> preguntadosEconomyService.increaseWithReferral(GameBonus.Type.LIVES, amount, ROULETTE_TRANSACTION_REFERRAL));
        grantBonusActions.put(GameBonus.Type.GEMS, amount -> preguntadosEconomyService.increaseWithReferral(GameBonus.Type.GEMS, amount, ROULETTE_TRANSACTION_REFERRAL));
        // EMPTY is registered as a no-op, so claiming it succeeds instead of throwing.
        grantBonusActions.put(GameBonus.Type.EMPTY, amount -> {});
        return grantBonusActions;
    }

    private void throwUnknownBonusType() {
        throw new UnknownBonusTypeException();
    }
}

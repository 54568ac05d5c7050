/*
 * Maps each Reward.Type to the currency name that Economy.CurrencyData is built with.
 */
package com.drabenex.preguntados.ladder.infrastructure.service;

import com.drabenex.preguntados.ladder.core.domain.model.Reward;

import kotlin.NoWhenBranchMatchedException;

public final class PreguntadosEconomyServiceKt {

    static final String toCurrencyName(Reward.Type type) {
        String currencyName;
        switch (type) {
            case CREDITS:
                currencyName = "CREDITS";
                break;
            case RIGHT_ANSWERS:
                currencyName = "RIGHT_ANSWER";
                // RIGHT_ANSWERS maps to the singular RIGHT_ANSWER, while the other three types
                // keep their constant names.
                break;
            case COINS:
                currencyName = "COINS";
                break;
            case GEMS:
                currencyName = "GEMS";
                break;
            default:
                // This branch is reached only by a Reward.Type constant that has no case here. A
                // null type throws NullPointerException at the switch instead.
                throw new NoWhenBranchMatchedException();
        }

        return currencyName;
    }
}

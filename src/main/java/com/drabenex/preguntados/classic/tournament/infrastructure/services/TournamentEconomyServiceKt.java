/*
 * Maps reward types to the currency names the economy layer takes.
 */
package com.drabenex.preguntados.classic.tournament.infrastructure.services;

import com.drabenex.preguntados.classic.tournament.core.domain.Reward;

import kotlin.NoWhenBranchMatchedException;

public final class TournamentEconomyServiceKt {

    static final String toCurrencyName(Reward.Type type) {
        switch (type) {
            case CREDITS:
                return "CREDITS";
            case COINS:
                return "COINS";
            case GEMS:
                return "GEMS";
            case RIGHT_ANSWERS:
                // Singular, unlike the enum constant.
                return "RIGHT_ANSWER";
            default:
                // Any constant not listed above lands here; a null type throws
                // NullPointerException before the switch.
                throw new NoWhenBranchMatchedException();
        }
    }
}

/*
 * Turns a tournament reward type into the currency name the economy expects; RIGHT_ANSWERS maps to
 * the singular "RIGHT_ANSWER".
 */
package com.drabenex.preguntados.classic.tournament.infrastructure.services;

import com.drabenex.preguntados.classic.tournament.core.domain.Reward.Type;

import org.jetbrains.annotations.NotNull;

public final class TournamentEconomyV2ServiceKt {
    static final String toCurrencyName(@NotNull Type $receiver) {
        // Switching on a null type throws a NullPointerException.
        switch ($receiver) {
            case CREDITS:
                return "CREDITS";
            case RIGHT_ANSWERS:
                return "RIGHT_ANSWER";
            // Every type not listed above, including COINS itself, yields "COINS".
            default:
                return "COINS";
        }
    }
}

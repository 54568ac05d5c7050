/*
 * Holds one private constant, the fixed roulette rewards count of seven.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository;

public final class BonusRouletteParserKt {
    private static final int FIXED_ROULETTE_REWARDS_COUNT = 7;
}

/*
 * Declares four private string constants whose values name coins, a free power-up flag, a game
 * object and extra shots.
 */
package com.drabenex.preguntados.classic.single;

public final class SelectCategoryActivityKt {
    private static final String EXTRA_COINS = "coins";
    private static final String EXTRA_FREE_POWER_UP = "hasFreePowerUp";
    private static final String EXTRA_GAME = "gameDto";
    private static final String EXTRA_SHOTS = "extraShots";
}

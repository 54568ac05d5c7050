/*
 * Holds the coin preference key as a private string constant.
 */
package com.drabenex.preguntados.economy.infrastructure.repository.shared.updaters;

public final class CoinsUpdaterKt {
    private static final String COINS_KEY = "COINS";
}

/*
 * Holds a private constant with the key text "COINS", the same key CoinsUpdater uses.
 */
package com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters;

public final class CoinsUpdaterKt {
    private static final String COINS_KEY = "COINS";
}

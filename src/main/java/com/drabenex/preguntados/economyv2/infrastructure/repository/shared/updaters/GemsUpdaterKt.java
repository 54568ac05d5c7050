/*
 * Holds a private constant with the key text "GEMS", the same key GemsUpdater uses.
 */
package com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters;

public final class GemsUpdaterKt {
    private static final String GEMS_KEY = "GEMS";
}

/*
 * Holds the gem preference key as a private string constant.
 */
package com.drabenex.preguntados.economy.infrastructure.repository.shared.updaters;

public final class GemsUpdaterKt {
    private static final String GEMS_KEY = "GEMS";
}

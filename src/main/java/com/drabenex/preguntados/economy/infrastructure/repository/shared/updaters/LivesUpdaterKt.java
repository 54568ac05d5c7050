/*
 * Holds the lives key fragment as a private string constant.
 */
package com.drabenex.preguntados.economy.infrastructure.repository.shared.updaters;

public final class LivesUpdaterKt {
    private static final String LIVES_KEY = "LIVES";
}

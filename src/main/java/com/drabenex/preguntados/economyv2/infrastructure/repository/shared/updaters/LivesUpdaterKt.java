/*
 * Holds a private constant with the text "LIVES", the suffix that LivesUpdater appends to the user
 * id.
 */
package com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters;

public final class LivesUpdaterKt {
    private static final String LIVES_KEY = "LIVES";
}

/*
 * Holds the persistence key under which lives data is stored.
 */
package com.drabenex.preguntados.core.infrastructure.lives;

public final class PreguntadosLivesServiceKt {
    private static final String LIVES_PERSISTENCE_KEY = "com.drabenex.preguntados.LIVES";
}

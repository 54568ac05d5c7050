/*
 * Holds shared string key constants; the private constructor leaves INSTANCE as the only object of
 * the class.
 */
package com.drabenex.preguntados.triviathon.utils;

public final class PreguntadosConstants {
    public static final PreguntadosConstants INSTANCE = new PreguntadosConstants();

    public static final String APP_DEBUG_SETTINGS = "trivia_crack_debug_settings";
    public static final String ANSWERS_CHEAT = "ANSWERS_CHEAT";

    private PreguntadosConstants() {
    }
}

/*
 * Holds the hh:mm:ss pattern used when printing the next game's time.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.teaser;

public final class TeaserFragmentKt {
    public static final String NEXT_GAME_TIME_FORMAT = "hh:mm:ss";
}

package com.drabenex.preguntados.trivialive;

/**
 * The app's R.string under the name that the trivia live v2 files import (a code shrinker's alias of R.string).
 */
public final class StringRes {

    public static final int eliminated = com.drabenex.preguntados.R.string.eliminated;
    public static final int playing = com.drabenex.preguntados.R.string.playing;

    public static final int trl_balance_txt = com.drabenex.preguntados.R.string.trl_balance_txt;
    public static final int unknown_error = com.drabenex.preguntados.R.string.unknown_error;

    private StringRes() {
    }
}

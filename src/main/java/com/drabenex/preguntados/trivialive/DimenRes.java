package com.drabenex.preguntados.trivialive;

/**
 * The app's R.dimen under the name that the trivia live v2 files import (a code shrinker's alias of R.dimen).
 */
public final class DimenRes {

    public static final int trivia_live_answer_button_shadow_height = com.drabenex.preguntados.R.dimen.trivia_live_answer_button_shadow_height;

    private DimenRes() {
    }
}

package com.drabenex.preguntados.trivialive;

/**
 * The app's R.color under the name that the trivia live v2 files import (a code shrinker's alias of R.color).
 */
public final class ColorRes {

    public static final int answer_text_answered = com.drabenex.preguntados.R.color.answer_text_answered;
    public static final int answer_text_not_answered = com.drabenex.preguntados.R.color.answer_text_not_answered;

    private ColorRes() {
    }
}

/*
 * Holds two timing constants; the refresh rate of 500 is half of ONE_SECOND_IN_MILLIS.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.question.view;

public final class SingleModeTopicsQuestionFragmentKt {

    public static final long ONE_SECOND_IN_MILLIS = 1000L;
    public static final long REFRESH_RATE = 500;
}

/*
 * Timing constants in milliseconds: a 500 ms refresh interval and one second.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question.view;

public final class SingleModeTopicsQuestionFragmentKt {

    public static final long REFRESH_RATE = 500;
    public static final long ONE_SECOND_IN_MILLIS = 1000;
}

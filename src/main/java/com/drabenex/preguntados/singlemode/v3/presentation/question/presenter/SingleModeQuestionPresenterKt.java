/*
 * Time-unit helpers for the question presenter, converting whole seconds to milliseconds and back.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

public final class SingleModeQuestionPresenterKt {
    private static final long REFRESH_RATE = 500;

    static final long secondsToMillis(int seconds) {
        return ((long) seconds) * 1000;
    }

    static final long millisToSeconds(Number millis) {
        // Integer division truncates, so 1999 ms gives 1 s.
        return millis.longValue() / ((long) 1000);
    }
}

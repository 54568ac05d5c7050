/*
 * Converts between whole seconds and milliseconds; the int is widened before multiplying, and
 * millisToSeconds truncates, so 1999 gives 1.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter;

public final class SingleModeTopicsQuestionPresenterV2Kt {
    static final long secondsToMillis(int seconds) {
        return ((long) seconds) * 1000;
    }

    static final long millisToSeconds(Number number) {
        return number.longValue() / 1000;
    }
}

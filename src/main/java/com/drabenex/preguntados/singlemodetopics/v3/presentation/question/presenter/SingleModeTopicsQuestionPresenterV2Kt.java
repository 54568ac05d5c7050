/*
 * Converts between the whole seconds used for question time and the milliseconds the countdown
 * timer takes.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.question.presenter;

public final class SingleModeTopicsQuestionPresenterV2Kt {
    private static final long secondsToMillis(int seconds) {
        // The long literal widens the int first, so 20 becomes 20000 with no int overflow.
        return seconds * 1000L;
    }

    private static final long millisToSeconds(Number millis) {
        // Integer division truncates: 1999 ms gives 1.
        return millis.longValue() / 1000;
    }

    public static final long access$millisToSeconds(Number millis) {
        return millisToSeconds(millis);
    }

    public static final long access$secondsToMillis(int seconds) {
        return secondsToMillis(seconds);
    }
}

/*
 * Static conversions between milliseconds and seconds, reachable from outside through the access$
 * wrappers.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

public final class SingleModeQuestionPresenterV2Kt {

    public static final long access$millisToSeconds(Number number) {
        return millisToSeconds(number);
    }

    public static final long access$secondsToMillis(int seconds) {
        return secondsToMillis(seconds);
    }

    private static final long millisToSeconds(Number millis) {
        // Integer division truncates: 1999 ms gives 1. A fractional Number is first cut down by
        // longValue.
        return millis.longValue() / 1000L;
    }

    private static final long secondsToMillis(int seconds) {
        return (long)seconds * 1000L;
    }

}

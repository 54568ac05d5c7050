/*
 * Converts between seconds and milliseconds; toSeconds truncates, so 1999 ms gives 1.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.question;

public final class QuestionPresenterKt {
    static final long toMillis(int seconds) {
        return 1000L * seconds;
    }

    static final long toSeconds(Number millis) {
        return millis.longValue() / 1000;
    }
}

/*
 * Helpers that convert between milliseconds and seconds.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

public final class QuestionPresenterKt {

    // Milliseconds to seconds.
    static final long toSeconds(Number millis) {
        // Integer division drops the remainder: 1999 gives 1.
        return millis.longValue() / 1000L;
    }


    // Seconds to milliseconds.
    static final long toMillis(int seconds) {
        // The long literal makes this a long multiplication, so large second counts do not
        // overflow int.
        return seconds * 1000L;
    }
}

/*
 * Package-private helpers that convert milliseconds to seconds and back.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

public final class SingleModeQuestionWithImagePresenterKt {
    static final long toSeconds(Number number) {
        // Integer division truncates, so 1999 ms gives 1.
        return number.longValue() / 1000;
    }

    static final long toMillis(int seconds) {
        // The long literal avoids int overflow.
        return seconds * 1000L;
    }
}

/*
 * Holds the preferences file name, a refresh interval in milliseconds, and helpers converting
 * between seconds and milliseconds.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

public final class SingleModeQuestionWithImagePresenterKt {

    public static final String COM_DRABENEX_PREGUNTADOS_PREFERENCES = "com.drabenex.preguntados.preferences";
    private static final long REFRESH_RATE = 500;

    static final long toMillis(int seconds) {
        // Widened to long before multiplying; 3 seconds gives 3000.
        return ((long) seconds) * 1000;
    }

    static final long toSeconds(Number number) {
        // Integer division truncates, so 1999 gives 1.
        return number.longValue() / 1000;
    }
}

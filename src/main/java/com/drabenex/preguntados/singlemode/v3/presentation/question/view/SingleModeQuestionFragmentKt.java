/*
 * Holds a shared one-second duration constant, expressed in milliseconds.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.view;

public final class SingleModeQuestionFragmentKt {
    public static final long ONE_SECOND_IN_MILLIS = (long)1000;
}

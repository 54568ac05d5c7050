/*
 * Holds two timing constants in milliseconds: one second and a half-second refresh rate.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question.view;

public final class SingleModeQuestionFragmentKt {
   public static final long ONE_SECOND_IN_MILLIS = 1000L;
   public static final long REFRESH_RATE = (long)500;
}

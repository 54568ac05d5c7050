/*
 * Defines one second in milliseconds as a shared constant.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.view;

public final class SingleModeQuestionWithImageFragmentKt {

    public static final long ONE_SECOND_IN_MILLIS = 1000;
}

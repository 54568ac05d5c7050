/*
 * Adapts a function so that a click passes the clicked view itself to it. Handlers can then read
 * the view's tag to learn which answer was chosen.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.question.view;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class AnswerClickListener implements View.OnClickListener {
    /**
     * Untyped function, so the wrapped callback must accept a View argument.
     */
    final Function1 onAnswerClicked;

    AnswerClickListener(Function1 onAnswerClicked) {
        this.onAnswerClicked = onAnswerClicked;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkExpressionValueIsNotNull(v, "view");
        this.onAnswerClicked.invoke(v);
    }
}

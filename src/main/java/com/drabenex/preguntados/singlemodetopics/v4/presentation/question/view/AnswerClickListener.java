package com.drabenex.preguntados.singlemodetopics.v4.presentation.question.view;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to Android's click listener and passes the clicked view, whose tag
 * holds the answer position.
 */
final class AnswerClickListener implements View.OnClickListener {
    final Function1 onAnswerClicked;

    AnswerClickListener(Function1 function1) {
        this.onAnswerClicked = function1;
    }

    @Override
    public final void onClick(View v) {
        Function1 function1 = this.onAnswerClicked;
        Intrinsics.checkExpressionValueIsNotNull(v, "view");
        function1.invoke(v);
    }
}

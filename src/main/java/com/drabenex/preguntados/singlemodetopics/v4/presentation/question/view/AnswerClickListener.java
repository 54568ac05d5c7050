package com.drabenex.preguntados.singlemodetopics.v4.presentation.question.view;

import android.view.View;

import m.f0.c.Function1;
import m.f0.d.Intrinsics;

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
        Intrinsics.b(v, "view");
        function1.invoke(v);
    }
}

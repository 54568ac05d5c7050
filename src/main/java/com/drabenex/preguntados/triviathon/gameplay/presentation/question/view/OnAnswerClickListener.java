/*
 * Adapts a function callback to a click listener by passing the clicked view straight through to
 * it.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.view;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class OnAnswerClickListener implements View.OnClickListener {
    final Function1 onAnswerClicked;

    OnAnswerClickListener(Function1 onAnswerClicked) {
        this.onAnswerClicked = onAnswerClicked;
    }

    @Override
    public final void onClick(View view) {
        Function1 onAnswerClicked = this.onAnswerClicked;
        // The raw Function1 type means the callback's return value is ignored.
        onAnswerClicked.invoke(view);
    }
}

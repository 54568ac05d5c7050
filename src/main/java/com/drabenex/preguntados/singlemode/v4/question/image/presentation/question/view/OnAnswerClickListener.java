/*
 * Adapts a Kotlin function to Android's click listener, passing the clicked view straight to the
 * function on each click.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.view;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class OnAnswerClickListener implements View.OnClickListener {
    final Function1 onAnswerClicked;

    OnAnswerClickListener(Function1 onAnswerClicked) {
        this.onAnswerClicked = onAnswerClicked;
    }

    @Override
    public final void onClick(View view) {
        this.onAnswerClicked.invoke(view);
    }
}

/*
 * Adapts a Kotlin one-argument function into an Android click listener that hands each clicked
 * View to that function and drops its Unit result.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class AnswerClickListener implements View.OnClickListener {
	private final Function1<? super View, Unit> onAnswerClicked;

	AnswerClickListener(Function1<? super View, Unit> onAnswerClicked) {
		this.onAnswerClicked = onAnswerClicked;
	}

	@Override
	public final void onClick(View view) {
		onAnswerClicked.invoke(view);
	}
}

/*
 * A click listener that ignores the clicked View and runs the Kotlin Function0 given at
 * construction. NextQuestionExtraChanceProButtons attaches it to its paid button.
 */
package com.drabenex.preguntados.extrachance.presentation.widget.nextquestion;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class NextQuestionExtraChanceProButtons$PaidButtonClickListener implements View.OnClickListener {
    final Function0 action;

    NextQuestionExtraChanceProButtons$PaidButtonClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }
}

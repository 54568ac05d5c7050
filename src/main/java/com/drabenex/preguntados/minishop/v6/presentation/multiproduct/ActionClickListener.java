/*
 * Adapts a no-argument function into a click listener that runs the function on each click and
 * ignores the clicked view.
 */
package com.drabenex.preguntados.minishop.v6.presentation.multiproduct;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class ActionClickListener implements View.OnClickListener {
    final Function0 actionOnClick;

    ActionClickListener(Function0 actionOnClick2) {
        this.actionOnClick = actionOnClick2;
    }

    @Override
    public final void onClick(View it) {
        this.actionOnClick.invoke();
    }
}

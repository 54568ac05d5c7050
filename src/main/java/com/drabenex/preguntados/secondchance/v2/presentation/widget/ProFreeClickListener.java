/*
 * Wraps a no-argument function as a click listener that invokes it on every click, ignoring the
 * view argument.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class ProFreeClickListener implements View.OnClickListener {

    final Function0 action;

    @Override
    public void onClick(View v) {
        action.invoke();
    }

ProFreeClickListener(Function0 action) {
            this.action = action;
        }
}

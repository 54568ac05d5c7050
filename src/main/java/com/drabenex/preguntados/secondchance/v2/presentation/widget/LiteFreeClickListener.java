/*
 * Adapts a no-argument function to a click listener; every click invokes the stored action
 * whatever view was clicked.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class LiteFreeClickListener implements View.OnClickListener {
    final
    Function0 action;

    @Override
    public final void onClick(View view) {
        action.invoke();
    }

LiteFreeClickListener(Function0 action) {
            this.action = action;
        }
}

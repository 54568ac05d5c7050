/*
 * Wraps a Kotlin no-argument function as an Android click listener.
 */
package com.drabenex.preguntados.extrachance.presentation.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class ExtraChanceLiteButtonsPaidClickListener implements View.OnClickListener {
    final Function0 action;

    ExtraChanceLiteButtonsPaidClickListener(Function0 function0) {
        this.action = function0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each click calls the stored function once, ignoring the clicked view and the returned
        // value.
        this.action.invoke();
    }
}

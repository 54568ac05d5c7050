/*
 * Adapts a Kotlin no-argument function to an Android click listener; it runs the function on every
 * click and ignores the clicked view.
 */
package com.drabenex.preguntados.events.presentation.adapter;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class ClickListener implements View.OnClickListener {
    final Function0 function0;

    ClickListener(Function0 function) {
        this.function0 = function;
    }

    @Override
    public final void onClick(View view) {
        function0.invoke();
    }
}

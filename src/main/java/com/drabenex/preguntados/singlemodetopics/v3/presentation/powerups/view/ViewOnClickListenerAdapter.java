/*
 * Adapts a Kotlin one-argument function into an Android click listener that passes the clicked
 * view to it.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ViewOnClickListenerAdapter implements View.OnClickListener {
    private final Function1 function;

    ViewOnClickListenerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onClick(View view) {
        Object invoke = this.function.invoke(view);
        // A null result from the function throws here, so the function must return a non-null
        // value.
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
    }
}

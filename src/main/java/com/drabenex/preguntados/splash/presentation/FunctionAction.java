/*
 * Adapts a Kotlin zero-argument function to an RxJava Action, so a method reference can serve as a
 * completion callback.
 */
package com.drabenex.preguntados.splash.presentation;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class FunctionAction implements Action {
    private final Function0 function;

    FunctionAction(Function0 function) {
        this.function = function;
    }

    /**
     * Invokes the wrapped function and discards its result; for the NavigateToLoadingReference
     * used here that result is Unit.
     */
    @Override
    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(function.invoke(), "invoke(...)");
    }
}

/*
 * Adapts a no-argument function to Runnable so it can serve as an animator end action; run invokes
 * the function and throws if it returns null.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class FunctionRunnable implements Runnable {
    private final Function0 function;

    @Override
    public final void run() {
        Object result = function.invoke();
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }

    FunctionRunnable(Function0 function) {
        this.function = function;
    }
}

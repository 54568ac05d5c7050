/*
 * RxJava consumer that runs a Kotlin one-argument function on each item and discards its result; a
 * null result fails the check.
 */
package com.drabenex.preguntados.minishop.presentation;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    public final void accept(Object p1) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(p1), "invoke(...)");
    }
}

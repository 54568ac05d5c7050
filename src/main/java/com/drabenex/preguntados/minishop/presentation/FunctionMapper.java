/*
 * Adapts a Kotlin one-argument function to an RxJava Function, returning the function's result for
 * each item.
 */
package com.drabenex.preguntados.minishop.presentation;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionMapper implements Function {
    private final Function1 function;

    FunctionMapper(Function1 function) {
        this.function = function;
    }

    public final Object apply(Object p1) {
        return this.function.invoke(p1);
    }
}

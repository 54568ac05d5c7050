package com.drabenex.piggybank.v1.presentation.minishop;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to an Rx mapping function.
 */
final class FunctionMapper implements Function {
    private final Function1 function;

    FunctionMapper(Function1 function) {
        this.function = function;
    }

    /**
     * Passes the value straight to the wrapped Kotlin function and returns its result unchanged.
     */
    @Override
    public final Object apply(Object param) {
        return this.function.invoke(param);
    }
}

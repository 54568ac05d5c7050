package com.drabenex.preguntados.gacha.infrastructure;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Wraps a single-argument function so it can be used where an n is expected.
 */
final class FunctionAdapter implements Function {

    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    /**
     * Passes the argument through and returns the wrapped function's result unchanged.
     */
    @Override
    public final Object apply(final Object param) {
        return function.invoke(param);
    }
}

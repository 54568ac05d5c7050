/*
 * Holds a Function1 and forwards every apply call to it, returning its result unchanged.
 */
package com.drabenex.preguntados.dashboard.infrastructure;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a one-argument function to a stream mapper.
final class FunctionMapper implements Function {
    private final Function1 function;

    FunctionMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object it) {
        return this.function.invoke(it);
    }
}

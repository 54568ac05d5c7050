package com.drabenex.dashboard.presentation.viewmodel;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Wraps a one-argument function as the functional interface it implements
final class FunctionAdapter implements Function {
    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        // Exceptions thrown by the function propagate unchanged to the caller.
        return this.function.invoke(value);
    }
}

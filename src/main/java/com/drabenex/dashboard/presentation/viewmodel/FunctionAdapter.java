package com.drabenex.dashboard.presentation.viewmodel;

import f.b.j0.n;

import g.f0.c.Function1;

// Wraps a one-argument function as the functional interface it implements
final class FunctionAdapter implements n {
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

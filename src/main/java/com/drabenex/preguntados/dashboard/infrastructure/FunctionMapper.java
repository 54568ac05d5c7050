package com.drabenex.preguntados.dashboard.infrastructure;

import f.b.j0.n;

import g.f0.c.b_2;

// Adapts a one-argument function to a stream mapper.
final class FunctionMapper implements n {
    private final b_2 function;

    FunctionMapper(b_2 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object it) {
        // The function's result is emitted as is, with no null check.
        return this.function.invoke(it);
    }
}

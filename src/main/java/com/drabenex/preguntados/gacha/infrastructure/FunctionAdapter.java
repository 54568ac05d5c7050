package com.drabenex.preguntados.gacha.infrastructure;

import f.b.j0.n;

import g.f0.c.b_2;

/**
 * Wraps a single-argument function so it can be used where an n is expected.
 */
final class FunctionAdapter implements n {

    private final b_2 function;

    FunctionAdapter(b_2 function) {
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

package com.drabenex.piggybank.v1.core.action;

import f.b.j0.n;

import g.f0.c.b_2;

/**
 * Passes apply's argument to function.invoke and returns its result unchanged.
 */
final class FunctionAdapter implements n {

    @Override
    public final Object apply(Object p1) {
        return function.invoke(p1);
    }

    private final b_2 function;

    FunctionAdapter(b_2 function) {
        this.function = function;
    }
}

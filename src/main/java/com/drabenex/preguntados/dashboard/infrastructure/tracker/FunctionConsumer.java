package com.drabenex.preguntados.dashboard.infrastructure.tracker;

import f.b.j0.f_2;

import g.f0.c.b_2;
import g.f0.d.m;

/**
 * Adapts a one-argument function to f_2: accept hands every value to it.
 */
final class FunctionConsumer implements f_2 {

    private final b_2 function;

    FunctionConsumer(b_2 function) {

        this.function = function;
    }

    public final void accept(Object value) {

        m.a(this.function.invoke(value), "invoke(...)");
    }
}

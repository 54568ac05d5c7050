package com.drabenex.preguntados.splash.presentation;

import g.f0.d.m;

/**
 * run() invokes the wrapped function; nothing it returns is kept.
 */
final class FunctionAction implements f.b.j0.a_2 {
    private final g.f0.c.a_2 function;

    FunctionAction(g.f0.c.a_2 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        m.a(function.invoke(), "invoke(...)");
    }
}

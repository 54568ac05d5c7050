package com.drabenex.preguntados.promotion.presenter;

import k.a.l0.f_2;

import m.f0.c.l_2;
import m.f0.d.m_2;

// Adapts a Kotlin function to an Rx consumer
final class FunctionConsumer implements f_2 {
    private final l_2 function;

    FunctionConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        // The returned value is dropped; only the effect of the call matters.
        m_2.b(this.function.invoke(o), "invoke(...)");
    }
}

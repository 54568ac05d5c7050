package com.drabenex.preguntados.triviathon.utils.rx;

import k.a.t;
import k.a.z;

import m.f0.d.m_2;

/**
 * Holds no state, so one INSTANCE is reused for every stream it is applied to.
 */
final class ObservableSchedulers implements z {
    public static final ObservableSchedulers INSTANCE = new ObservableSchedulers();

    ObservableSchedulers() {
    }

    @Override
    public final t a(t observableTransformer) {
        m_2.c(observableTransformer, "observableTransformer");
        return observableTransformer.subscribeOn(k.a.s0.a.c()).observeOn(k.a.i0.c.a.a());
    }
}

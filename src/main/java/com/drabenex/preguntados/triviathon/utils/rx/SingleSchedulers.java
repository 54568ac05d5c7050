package com.drabenex.preguntados.triviathon.utils.rx;

import k.a.c0;
import k.a.h0;

import m.f0.d.m_2;

/**
 * Same scheduler sources as its siblings; a change here should be made in all four.
 */
final class SingleSchedulers implements h0 {
    public static final SingleSchedulers INSTANCE = new SingleSchedulers();

    SingleSchedulers() {
    }

    @Override
    public final c0 a(c0 singleTransformer) {
        m_2.c(singleTransformer, "singleTransformer");
        return singleTransformer.P(k.a.s0.a.c()).F(k.a.i0.c.a.a());
    }
}

package com.drabenex.preguntados.triviathon.utils.rx;

import k.a.b;
import k.a.g_2;

import m.f0.d.m_2;

/**
 * Uses the same two scheduler sources as the Maybe, Observable and Single transformers; change
 * them together.
 */
final class CompletableSchedulers implements g_2 {
    public static final CompletableSchedulers INSTANCE = new CompletableSchedulers();

    CompletableSchedulers() {
    }

    @Override
    public final b a(b completableTransformer) {
        m_2.c(completableTransformer, "completableTransformer");
        return completableTransformer.Q(k.a.s0.a.c()).H(k.a.i0.c.a.a());
    }
}

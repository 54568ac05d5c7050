package com.drabenex.preguntados.triviathon.utils.rx;

import io.reactivex.Maybe;
import k.a.r;

/**
 * Keep these scheduler sources identical to the other three transformers.
 */
final class MaybeSchedulers implements r {
    public static final MaybeSchedulers INSTANCE = new MaybeSchedulers();

    MaybeSchedulers() {
    }

    @Override
    public final Maybe a(Maybe maybeTransformer) {
        m.f0.d.m_2.c(maybeTransformer, "maybeTransformer");
        return maybeTransformer.K(k.a.s0.a.c()).z(k.a.i0.c.a.a());
    }
}

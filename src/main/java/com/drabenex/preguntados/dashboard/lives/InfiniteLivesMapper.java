package com.drabenex.preguntados.dashboard.lives;

import f.b.j0.n;

import g.f0.d.m;
import g.o;

final class InfiniteLivesMapper<T,
        R> implements n<T,R> {
    public static final InfiniteLivesMapper INSTANCE = new InfiniteLivesMapper();

    /**
     * First element of the pair; a null there throws NullPointerException on unboxing.
     */
    public final boolean extractInfiniteLivesFlag(o it) {
        m.b(it, "it");
        Boolean bool =(Boolean) it.c();
        return bool.booleanValue();
    }

    @Override
    public Object apply(Object t) {
        return this.extractInfiniteLivesFlag((o)t);
    }
}

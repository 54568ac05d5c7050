package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel;

import d.c.a.c_2;
import d.c.a.m.e_2;

import g.f0.d.m;

/**
 * Stateless, so one shared INSTANCE serves every lookup. The position it yields is later made
 * one-based by IncrementMapper.
 */
final class IndexMapper<T, R> implements e_2<T, R> {

    public static final IndexMapper INSTANCE = new IndexMapper();

    public final int getIndex(c_2<Integer> it) {
        m.a(it, "it");
        return it.a();
    }

    @Override
    public Object apply(Object obj) {
        return Integer.valueOf(getIndex((c_2) obj));
    }
}

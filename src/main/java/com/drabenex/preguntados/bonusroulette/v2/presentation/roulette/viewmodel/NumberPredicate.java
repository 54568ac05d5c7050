package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel;

import d.c.a.c_2;
import d.c.a.m.g_2;

import g.f0.d.m;

final class NumberPredicate<T> implements g_2<c_2<Integer>> {

    final int number;

    @Override
    public final boolean a(c_2<Integer> it) {
        m.a(it, "it");
        Integer value = it.b();
        // The null check comes before unboxing, so a null value gives false instead of throwing.
        return value != null && value.intValue() == number;
    }

    NumberPredicate(int i) {
        this.number = i;
    }
}

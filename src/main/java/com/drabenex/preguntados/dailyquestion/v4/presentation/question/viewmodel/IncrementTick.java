package com.drabenex.preguntados.dailyquestion.v4.presentation.question.viewmodel;

import k.a.l0.n_2;

import m.f0.d.m_2;

final class IncrementTick implements n_2<Long, Long> {
    public static final IncrementTick INSTANCE = new IncrementTick();

    IncrementTick() {
    }

    /**
     * Shifts the count by one, so tick 0 becomes 1, and tick 1 becomes 2.
     */
    public final long increment(Long tick) {
        m_2.c(tick, "it");
        return tick + 1;
    }

    @Override
    public Long apply(Long tick) {
        return Long.valueOf(increment(tick));
    }
}

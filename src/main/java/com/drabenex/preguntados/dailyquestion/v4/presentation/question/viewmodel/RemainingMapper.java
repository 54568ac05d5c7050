package com.drabenex.preguntados.dailyquestion.v4.presentation.question.viewmodel;

import k.a.l0.n_2;

import m.f0.d.m_2;

final class RemainingMapper implements n_2<Long, Long> {
    final long $remainingSeconds;

    RemainingMapper(long remainingSeconds) {
        this.$remainingSeconds = remainingSeconds;
    }

    /**
     * With 30 remaining and elapsed 1, this gives 29. With elapsed equal to remaining, it gives 0.
     */
    public final long remainingAfter(Long elapsed) {
        m_2.c(elapsed, "it");
        return this.$remainingSeconds - elapsed.longValue();
    }

    @Override
    public Long apply(Long elapsed) {
        return Long.valueOf(remainingAfter(elapsed));
    }
}

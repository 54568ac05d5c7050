package com.drabenex.preguntados.triviathon.missions.presentation.countdown;

import k.a.l0.n_2;

import m.f0.d.m_2;

/**
 * Turns elapsed ticks into seconds remaining. With secondsLeft 10, tick 4 gives 6, and the last
 * tick gives 0.
 */
final class SecondsLeftMapper implements n_2<Long, Long> {

    final long secondsLeft;

    SecondsLeftMapper(long secondsLeft) {
        this.secondsLeft = secondsLeft;
    }

    public final long remainingSeconds(Long it) {
        m_2.c(it, "it");
        return this.secondsLeft - it.longValue();
    }

    @Override
    public Long apply(Long elapsedSeconds) {
        return remainingSeconds(elapsedSeconds);
    }
}

package com.drabenex.preguntados.triviathon.utils.time;

import h.c.a.l.d;

import m.f0.d.m_2;

/**
 * Holds no state, so one shared instance serves every finish notification.
 */
final class FinishNotifier implements d<SingleCountdownTimer.OnCountdownListener> {
    public static final FinishNotifier INSTANCE = new FinishNotifier();

    @Override
    public final void accept(SingleCountdownTimer.OnCountdownListener obj) {
        m_2.c(obj, "obj");
        obj.onTimerFinished();
    }
}

package com.drabenex.preguntados.triviathon.utils.time;

import h.c.a.l.d;

import m.f0.d.m_2;

/**
 * Holds no state, so one shared instance serves every cancel notification.
 */
final class CancelNotifier implements d<SingleCountdownTimer.OnCountdownListener> {
    public static final CancelNotifier INSTANCE = new CancelNotifier();

    @Override
    public final void accept(SingleCountdownTimer.OnCountdownListener obj) {
        m_2.c(obj, "obj");
        obj.onTimerCanceled();
    }
}
